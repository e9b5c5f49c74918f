// Stand-in for xUtils3's org.xutils.http.RequestParams: a small working replacement written for this project.
package org.xutils.http;

import java.util.ArrayList;
import java.util.List;

/**
 * A request: URL, headers, query-string parameters and a string body.
 */
public class RequestParams {

    final String uri;
    final List<String[]> headers = new ArrayList<String[]>();
    final List<String[]> queryParams = new ArrayList<String[]>();
    String bodyContent;

    public RequestParams(String uri) {
        this.uri = uri;
    }

    public void addHeader(String name, String value) {
        headers.add(new String[]{name, value});
    }

    public void addQueryStringParameter(String name, String value) {
        queryParams.add(new String[]{name, value});
    }

    /** Sent as application/json;charset=UTF-8. */
    public void setBodyContent(String content) {
        this.bodyContent = content;
    }
}
