<p>Dear ${surname!},</p>
<p>your abstract <b>${article.title!}</b> was published: <a href="${url}">${url}</a></p>
