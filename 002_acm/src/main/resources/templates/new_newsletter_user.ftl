<p>Please confirm your subscription to the ACM newsletter: <a href="${confirmUrl}">${confirmUrl}</a></p>
<p>To leave it: <a href="${removeUrl}">${removeUrl}</a> (code ${hash})</p>
