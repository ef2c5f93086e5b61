<p>You left the ACM newsletter.</p>
