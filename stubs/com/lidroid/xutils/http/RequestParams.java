// Stand-in for xUtils 2 (com.lidroid.xutils): query string and body parameters of a request (multipart once a File is added).
package com.lidroid.xutils.http;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {

    private final List<String[]> queryParams = new ArrayList<String[]>();
    // Each entry is {name, String or File}, in the order added.
    private final List<Object[]> bodyParams = new ArrayList<Object[]>();
    private boolean multipart;
    private final String boundary = "----xutils-standin-" + System.nanoTime();

    public void addQueryStringParameter(String name, String value) {
        queryParams.add(new String[]{name, value});
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new Object[]{name, value});
    }

    public void addBodyParameter(String name, File file) {
        bodyParams.add(new Object[]{name, file});
        multipart = true;
    }

    /** The url-encoded query string ("" when none); used by HttpUtils. */
    public String queryString() throws IOException {
        StringBuilder sb = new StringBuilder();
        for (String[] p : queryParams) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(p[0], "UTF-8")).append('=').append(URLEncoder.encode(p[1], "UTF-8"));
        }
        return sb.toString();
    }

    /** Whether there is a body to send; used by HttpUtils. */
    public boolean hasBody() {
        return !bodyParams.isEmpty();
    }

    /** The Content-Type of body(); used by HttpUtils. */
    public String contentType() {
        return multipart ? "multipart/form-data; boundary=" + boundary : "application/x-www-form-urlencoded; charset=UTF-8";
    }

    /** The request body, url-encoded or multipart/form-data; used by HttpUtils. */
    public byte[] body() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (!multipart) {
            StringBuilder sb = new StringBuilder();
            for (Object[] p : bodyParams) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode((String) p[0], "UTF-8")).append('=')
                        .append(URLEncoder.encode((String) p[1], "UTF-8"));
            }
            out.write(sb.toString().getBytes("UTF-8"));
            return out.toByteArray();
        }
        for (Object[] p : bodyParams) {
            out.write(("--" + boundary + "\r\n").getBytes("UTF-8"));
            if (p[1] instanceof File) {
                File file = (File) p[1];
                out.write(("Content-Disposition: form-data; name=\"" + p[0] + "\"; filename=\"" + file.getName() + "\"\r\n"
                        + "Content-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                out.write(Files.readAllBytes(file.toPath()));
            } else {
                out.write(("Content-Disposition: form-data; name=\"" + p[0] + "\"\r\n"
                        + "Content-Type: text/plain; charset=UTF-8\r\n\r\n").getBytes("UTF-8"));
                out.write(((String) p[1]).getBytes("UTF-8"));
            }
            out.write("\r\n".getBytes("UTF-8"));
        }
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        return out.toByteArray();
    }
}
