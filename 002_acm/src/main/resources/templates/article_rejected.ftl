<p>Dear ${surname!},</p>
<p>we are sorry, your article <b>${article.title!}</b> was rejected.</p>
