/*
 * Sends HTML e-mail over SMTP through JavaMail, using the sender, server, port and credentials set
 * through the setters before sending. Each sendMail call builds session properties from the
 * current fields and turns every recipient string into an InternetAddress. It then sets the
 * subject and a UTF-8 HTML body, connects, sends to all recipients and closes the transport. The
 * two overloads differ only in that the second also adds blind-copy recipients.
 */
package sk.ralbeno.fiit.acm.notification;

import java.util.Collection;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class MailSender {

    private String emailFrom;
    private String smtpServer;
    /**
     * -1 means no port was configured: the mail.smtp.port property is then left out, and
     * Transport.connect treats -1 as the protocol's default port.
     */
    private int smtpPort = -1;
    private String login;
    private String password;

    public void sendMail(Collection<String> recipients, String subject,
                         String message) throws MessagingException {

        Properties props = new Properties();
        props.put("mail.transport.protocol", "smtp");
        props.put("mail.smtp.host", smtpServer);
        if (smtpPort != -1) {
            props.put("mail.smtp.port", smtpPort);
        }
        if (login != null) {
            props.put("mail.user", login);
        }
        if (password != null) {
            props.put("mail.password", password);
        }
        // getDefaultInstance returns the JVM-wide default session, which only the first call's
        // properties create; later calls get that same session. The host, port, login and password
        // passed to connect below still come from the current fields.
        Session session = Session.getDefaultInstance(props);
        // Debug mode makes JavaMail print the protocol exchange to standard output.
        session.setDebug(true);
        Message msg = new MimeMessage(session);
        msg.setFrom(new InternetAddress(emailFrom));
        // The array is sized from the collection and filled in iteration order. An address that
        // does not parse throws AddressException, a MessagingException, before any connection is
        // made.
        InternetAddress[] emailTo = new InternetAddress[recipients.size()];
        int i = 0;
        for (String recipient : recipients) {
            emailTo[i] = new InternetAddress(recipient);
            i++;
        }
        msg.setRecipients(Message.RecipientType.TO, emailTo);
        msg.setSubject(subject);
        msg.setContent(message, "text/html; charset=UTF-8");
        Transport transport = session.getTransport();
        try {
            transport.connect(smtpServer, smtpPort, login, password);
            // getAllRecipients returns every address set on the message, so each recipient gets
            // the mail in this one send.
            transport.sendMessage(msg, msg.getAllRecipients());
        } finally {
            // Runs even when connect or sendMessage throws, so the transport is closed on every
            // path out of the try.
            transport.close();
        }
    }

    public void sendMail(Collection<String> recipients, String subject,
                         String message, Collection<String> bccRecipients) throws MessagingException {

        Properties props = new Properties();
        props.put("mail.transport.protocol", "smtp");
        props.put("mail.smtp.host", smtpServer);
        if (smtpPort != -1) {
            props.put("mail.smtp.port", smtpPort);
        }
        if (login != null) {
            props.put("mail.user", login);
        }
        if (password != null) {
            props.put("mail.password", password);
        }
        Session session = Session.getDefaultInstance(props);
        session.setDebug(true);
        Message msg = new MimeMessage(session);
        msg.setFrom(new InternetAddress(emailFrom));
        InternetAddress[] emailTo = new InternetAddress[recipients.size()];
        int i = 0;
        for (String recipient : recipients) {
            emailTo[i] = new InternetAddress(recipient);
            i++;
        }
        msg.setRecipients(Message.RecipientType.TO, emailTo);
         // Blind-copy addresses are built the same way as the TO list; an empty collection gives
         // an empty BCC array.
         InternetAddress[] emailBcc = new InternetAddress[bccRecipients.size()];
        i = 0;
        for (String recipient : bccRecipients) {
            emailBcc[i] = new InternetAddress(recipient);
            i++;
        }
        msg.setRecipients(Message.RecipientType.BCC, emailBcc);
        msg.setSubject(subject);
        msg.setContent(message, "text/html; charset=UTF-8");
        Transport transport = session.getTransport();
        try {
            transport.connect(smtpServer, smtpPort, login, password);
            transport.sendMessage(msg, msg.getAllRecipients());
        } finally {
            transport.close();
        }
    }

    public String getEmailFrom() {
        return emailFrom;
    }

    public void setEmailFrom(String emailFrom) {
        this.emailFrom = emailFrom;
    }

    public String getSmtpServer() {
        return smtpServer;
    }

    public void setSmtpServer(String smtpServer) {
        this.smtpServer = smtpServer;
        // Each change of the server is echoed to standard output.
        System.out.println("SMTP:"+this.smtpServer);
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getLogin() {
        return login;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public int getSmtpPort() {
        return smtpPort;
    }

    public void setSmtpPort(int smtpPort) {
        this.smtpPort = smtpPort;
    }


}
