<p>A new article was submitted: <b>${article.title!}</b> (${article.authors!}).</p>
<p>Check it at <a href="${url}">${url}</a>.</p>
