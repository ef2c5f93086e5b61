<p>Dear ${surname!},</p>
<p>please confirm the content of the abstract <b>${article.title!}</b> by ${article.authors!}:
<a href="${url}">${url}</a></p>
