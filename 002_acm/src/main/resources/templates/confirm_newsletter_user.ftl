<p>Your subscription to the ACM newsletter is confirmed.</p>
