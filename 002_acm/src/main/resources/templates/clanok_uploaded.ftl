<p>Dear ${surname!},</p>
<p>your article <b>${article.title!}</b> was received. We will let you know when its format is checked.</p>
