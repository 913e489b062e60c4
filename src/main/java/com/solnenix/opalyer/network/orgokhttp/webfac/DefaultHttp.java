/*
 * Builds and runs one blocking HTTP call through a shared OkHttp client. A create method picks GET
 * or form POST, chained setters fill in the url and the two maps, and getResultSynBeString sends
 * the request and returns the body text. The setters change this object and keep the given maps by
 * reference, so use one instance per request.
 */
package com.solnenix.opalyer.network.orgokhttp.webfac;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**链式请求：express 参数进 URL 查询串，param 参数 GET 时进查询串、POST 时进表单*/
public class DefaultHttp {
    /**
     * One client is shared by every instance, so connections and threads are pooled across
     * requests.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Defaults to false, so without a create call the request goes out as a GET.
     */
    private boolean post;
    private String url;
    private Map<String, String> express = new HashMap<>();
    private Map<String, String> param = new HashMap<>();

    public DefaultHttp createGet() {
        post = false;
        return this;
    }

    /**签名表单 POST*/
    public DefaultHttp createPostEncrypt() {
        post = true;
        return this;
    }

    public DefaultHttp url(String url) {
        this.url = url;
        return this;
    }

    public DefaultHttp setExpress(Map<String, String> express) {
        this.express = express;
        return this;
    }

    public DefaultHttp setParam(Map<String, String> param) {
        this.param = param;
        return this;
    }

    public String getResultSynBeString() throws IOException {
        // HttpUrl.get throws IllegalArgumentException on a malformed url, before any network work
        // starts.
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> entry : express.entrySet()) {
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        Request.Builder request = new Request.Builder();
        if (post) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : param.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
            request.post(form.build());
        } else {
            for (Map.Entry<String, String> entry : param.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        // execute blocks the calling thread, which Android disallows on the main thread.
        // try-with-resources closes the response. A non-2xx status still returns its body; only
        // transport failures throw IOException.
        try (Response response = client.newCall(request.url(urlBuilder.build()).build()).execute()) {
            return response.body().string();
        }
    }
}
