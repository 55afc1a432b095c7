// Stand-in for OpenGraph-Java's org.opengraph.OpenGraph (a single class, not on Maven Central): fetches a page
// with jsoup and reads its og: meta tags.
package org.opengraph;

import java.util.HashMap;
import java.util.Map;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

public class OpenGraph {
    private final Map<String, String> content = new HashMap<>();

    public OpenGraph(String url, boolean ignoreSpecErrors) throws Exception {
        for (Element meta : Jsoup.connect(url).get().select("meta[property^=og:]")) {
            content.putIfAbsent(meta.attr("property").substring(3), meta.attr("content"));
        }
        if (!ignoreSpecErrors) {
            for (String required : new String[]{"title", "type", "image", "url"}) {
                if (!content.containsKey(required)) throw new Exception("Does not conform to Open Graph protocol");
            }
        }
    }

    public String getContent(String property) {
        return content.get(property);
    }
}
