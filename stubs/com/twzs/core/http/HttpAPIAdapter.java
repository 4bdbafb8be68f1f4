// Replacement for the com.twzs.core library, written for this project from the app's calls.
package com.twzs.core.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.twzs.core.bean.VersionInfo;
import com.twzs.core.http.HttpApiException.HttpApiException;
import com.twzs.core.http.HttpApiException.HttpParseException;
import com.twzs.core.http.HttpApiException.NetworkUnavailableException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

/**
 * 请求接口的基类：GET 把参数放进查询串，POST 以表单提交，编码由 setEncode 定（默认 UTF-8）。
 * 设置了系统属性 aijiabao.server 时，请求发往它的协议、主机和端口，路径和查询串不变。
 * 返回的 JSON 按字段名映射到 bean 的类（JSON null 给 null）；形状与字段类型不符的值不映射，字段保持默认值。
 */
public abstract class HttpAPIAdapter {
	private static final Gson GSON = new Gson();
	private String encode = "UTF-8";

	public HttpAPIAdapter(Context context) {
	}

	public void setEncode(String encode) {
		this.encode = encode;
	}

	public abstract VersionInfo getAppNewVersion();

	public <T> T getWithObject(String url, List<NameValuePair> params, T bean)
			throws HttpApiException, NetworkUnavailableException, HttpParseException {
		return toObject(parse(request(url, params, false)), bean);
	}

	public <T> T postWithObject(String url, List<NameValuePair> params, T bean)
			throws HttpApiException, NetworkUnavailableException, HttpParseException {
		return toObject(parse(request(url, params, true)), bean);
	}

	public <T> List<T> getWithList(String url, List<NameValuePair> params, T bean)
			throws HttpApiException, NetworkUnavailableException, HttpParseException {
		JsonElement root = parse(request(url, params, false));
		if (!root.isJsonArray()) {
			throw new HttpParseException("not a JSON array: " + url, null);
		}
		List<T> list = new ArrayList<T>();
		for (JsonElement e : root.getAsJsonArray()) {
			list.add(toObject(e, bean));
		}
		return list;
	}

	private String request(String url, List<NameValuePair> params, boolean post)
			throws HttpApiException, NetworkUnavailableException {
		Charset cs = Charset.forName(encode);
		StringBuilder query = new StringBuilder();
		for (NameValuePair p : params) {
			if (query.length() > 0) {
				query.append('&');
			}
			query.append(URLEncoder.encode(p.getName(), cs)).append('=')
					.append(URLEncoder.encode(p.getValue() == null ? "" : p.getValue(), cs));
		}
		HttpURLConnection conn = null;
		try {
			URL u = new URL(url);
			String server = System.getProperty("aijiabao.server");
			if (server != null && server.length() > 0) {
				URL s = new URL(server);
				u = new URL(s.getProtocol(), s.getHost(), s.getPort(), u.getFile());
			}
			if (!post && query.length() > 0) {
				u = new URL(u + (u.getQuery() == null ? "?" : "&") + query);
			}
			conn = (HttpURLConnection) u.openConnection();
			if (post) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded; charset=" + encode);
				OutputStream out = conn.getOutputStream();
				out.write(query.toString().getBytes(cs));
				out.close();
			}
			int status = conn.getResponseCode();
			if (status >= 400) {
				throw new HttpApiException("HTTP " + status + ": " + url, null);
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) != -1;) {
				body.write(buf, 0, n);
			}
			in.close();
			return new String(body.toByteArray(), cs);
		} catch (IOException e) {
			throw new NetworkUnavailableException(url, e);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static JsonElement parse(String body) throws HttpParseException {
		try {
			return JsonParser.parseString(body);
		} catch (RuntimeException e) {
			throw new HttpParseException("not JSON", e);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T> T toObject(JsonElement e, T bean) throws HttpParseException {
		if (e.isJsonNull()) {
			return null;
		}
		if (!e.isJsonObject()) {
			throw new HttpParseException("not a JSON object", null);
		}
		Class<?> type = bean.getClass();
		fits(e, type);
		try {
			return (T) GSON.fromJson(e, type);
		} catch (RuntimeException x) {
			throw new HttpParseException(x.getMessage(), x);
		}
	}

	/** JSON 值的形状是否合乎类型；对象里不合字段类型的成员被删掉 */
	private static boolean fits(JsonElement e, Type type) {
		Class<?> raw = TypeToken.get(type).getRawType();
		if (e.isJsonNull() || raw == Object.class || JsonElement.class.isAssignableFrom(raw)) {
			return true;
		}
		if (raw == String.class || raw == char.class || raw == Character.class) {
			return e.isJsonPrimitive();
		}
		if (raw == boolean.class || raw == Boolean.class) {
			return e.isJsonPrimitive() && !e.getAsJsonPrimitive().isNumber();
		}
		if (raw.isPrimitive() || Number.class.isAssignableFrom(raw)) {
			if (!e.isJsonPrimitive()) {
				return false;
			}
			try {
				BigDecimal d = e.getAsBigDecimal();
				return raw == float.class || raw == double.class || raw == Float.class
						|| raw == Double.class || raw == BigDecimal.class
						|| d.stripTrailingZeros().scale() <= 0;
			} catch (RuntimeException x) {
				return false;
			}
		}
		if (raw.isArray() || Collection.class.isAssignableFrom(raw)) {
			if (!e.isJsonArray()) {
				return false;
			}
			Type item = raw.isArray() ? raw.getComponentType()
					: type instanceof ParameterizedType
							? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
			for (JsonElement x : e.getAsJsonArray()) {
				if (!fits(x, item)) {
					return false;
				}
			}
			return true;
		}
		if (!e.isJsonObject()) {
			return false;
		}
		if (Map.class.isAssignableFrom(raw)) {
			return true;
		}
		JsonObject obj = e.getAsJsonObject();
		for (Class<?> c = raw; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				int m = f.getModifiers();
				JsonElement v = obj.get(f.getName());
				if (v != null && (m & (Modifier.STATIC | Modifier.TRANSIENT)) == 0
						&& !fits(v, f.getGenericType())) {
					obj.remove(f.getName());
				}
			}
		}
		return true;
	}
}
