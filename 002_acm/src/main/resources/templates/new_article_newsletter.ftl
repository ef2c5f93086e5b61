<p>A new article: <a href="${url}"><b>${object.title!}</b></a> (${object.authors!}).</p>
<p>To leave the newsletter: <a href="${removeUrl}">${removeUrl}</a></p>
