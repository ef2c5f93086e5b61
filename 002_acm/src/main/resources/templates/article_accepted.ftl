<p>Dear ${surname!},</p>
<p>your article <b>${article.title!}</b> was accepted.</p>
