/*
 * AOP Alliance interceptor that wraps each intercepted call in logging. It writes a debug entry
 * with the class, method and arguments, then runs the call. It logs the result at debug after a
 * normal return, or writes an error entry with the arguments before rethrowing. The logger comes
 * only through setLogger and must be set before the first invoke.
 */
package sk.ralbeno.fiit.acm.util.logging;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.apache.log4j.Logger;

/**
 * Logovanie metod
 * 
 */
public class ProxyDebugLogger implements MethodInterceptor {

    private Logger logger;

	public Object invoke(MethodInvocation methodInvocation) throws Throwable {

		// The argument array is passed to Util.objectToString, which sends it to arrayToString and
		// prints "Array[n]{...}".
		String message = new StringBuilder()
									.append("Volanie metody ")
									.append(methodInvocation.getMethod().getDeclaringClass().getName())
									.append(".").append(methodInvocation.getMethod().getName()).append(":\n")
									.append("Parametre:\n")
									.append(Util.objectToString(methodInvocation.getArguments()))
		.toString();

		logger.debug(message);

        try {

            // proceed runs the next interceptor in the chain or the target method itself.
            Object result = methodInvocation.proceed();

			StringBuffer buf = new StringBuffer();
     	    buf.append("Koniec metody "+methodInvocation.getMethod().getDeclaringClass().getName()+"."+methodInvocation.getMethod().getName()+"\n");

			// A null result, as from a void method, logs only the end line.
			if (result != null) {
				buf.append("Vystup "+Util.objectToString(result));
			}
			logger.debug(buf.toString());

            return result;

        } catch (Throwable t) {
            message = new StringBuilder()
                                  .append("Nastala chyba pri vykonavani metody ")
                                  .append(methodInvocation.getMethod().getDeclaringClass().getName())
                                  .append(".").append(methodInvocation.getMethod().getName()).append(":\n")
                                  .append("Parametre:\n")
                                  .append(Util.arrayToString(methodInvocation.getArguments()))
            .toString();
            logger.error(message, t);
            // The same Throwable is rethrown, so callers see exactly what the target threw.
            throw t;
        }
	}

	public void setLogger(Logger logger) {
		this.logger = logger;
	}

    public Logger getLogger() {
        return logger;
    }
}
