<p>${reviewer} wrote a review of the article <b>${title!}</b> (${article.authors!}).</p>
