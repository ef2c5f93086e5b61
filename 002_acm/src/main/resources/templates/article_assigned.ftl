<p>Dear ${surname!},</p>
<p>the article <b>${article.title!}</b> was assigned to you for review: <a href="${url}">${url}</a></p>
