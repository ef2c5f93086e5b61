<p>A new issue of the magazine: <a href="${url}"><b>${object.title!}</b></a>.</p>
<p>To leave the newsletter: <a href="${removeUrl}">${removeUrl}</a></p>
