/*
 * Renders a FreeMarker template, looked up in the configured template directory, against a data
 * map and returns the output as a string.
 */
package sk.ralbeno.fiit.acm.notification.template;

import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.util.Map;

import sk.ralbeno.fiit.acm.util.Config;

public class TemplateFilter {
    
    static Configuration cfg = new Configuration();
    
    public static String generate(String templatePath, Map map) throws IOException, TemplateException {
        // The shared configuration's loading directory is set on every call, before the template
        // lookup.
        cfg.setDirectoryForTemplateLoading(new File(Config.getParameter("sk.ralbeno.fiit.acm.4si.notification.template.directory")));
        // templatePath is resolved relative to that directory.
        Template tpl = cfg.getTemplate(templatePath);
        StringWriter out = new StringWriter();
        // Merges map values into the template, buffering the output in memory.
        tpl.process(map, out);
        return out.toString();
    }
    
}
