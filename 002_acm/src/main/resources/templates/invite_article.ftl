<p>You are invited to review articles for ACM. Register at <a href="${url}">${url}</a></p>
