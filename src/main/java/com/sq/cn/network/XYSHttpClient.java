/*
 * Sends a form-encoded POST and returns the reply body as text, folding every kind of failure into
 * an empty string so that callers have a single error case.
 */
package com.sq.cn.network;

import com.sq.cn.util.Constants;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 访问服务器的HTTP工具类
 */
public class XYSHttpClient {

	/**
	 * POSTs the pairs as a UTF-8 form and returns the body; "" on any failure, which the callers'
	 * JSON parsing turns into their error path.
	 */
	public static String getContentFormPost(String url, List<NameValuePair> params) {
		HttpURLConnection connection = null;
		try {
			// Builds name=value pairs joined by '&', with each side URL-encoded as UTF-8. A null
			// value is sent as an empty one, and an empty list posts an empty body.
			StringBuilder form = new StringBuilder();
			for (NameValuePair pair : params) {
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
			}
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(Constants.REQUEST_OUT_TIME);
			connection.setReadTimeout(Constants.REQUEST_OUT_TIME);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			// Any status other than 200, including other 2xx codes, is treated like a failure.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return "";
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int len;
			// read returns -1 at the end of the stream, which ends the loop.
			while ((len = in.read(buf)) > 0) {
				body.write(buf, 0, len);
			}
			in.close();
			return body.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		} finally {
			// Runs on every exit, including the early returns, so the connection is always
			// released.
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
