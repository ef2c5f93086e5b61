<p>Dear ${surname!},</p>
<p>your article <b>${article.title!}</b> needs to be uploaded again.</p>
<p>${reason!}</p>
<p>Upload it at <a href="${url}">${url}</a></p>
