/*
 * Builds the signed request for looking up one cloud layer item by id, and turns the JSON reply
 * into a single item detail. buildParams collects the key, layer id, output format and item id,
 * then signs them with a timestamp. getUrl picks the endpoint scheme from the global protocol
 * setting. parseResponse reads only the first entry of the reply's data list.
 */
package app.anr;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.services.cloud.CloudItemDetail;
import com.amap.api.services.core.ServiceSettings;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Looks up a single item of a cloud layer by its id.
 */
public final class CloudIdSearch extends CloudSearchBase {
	public CloudIdSearch(Context context, CloudQuery query) {
		super(context, query);
	}

	@Override
	public final Map<String, String> buildParams() {
		Hashtable<String, String> hashtable = new Hashtable<String, String>(16);
		hashtable.put("key", DeviceInfo.getKey(context));
		hashtable.put("layerId", ((CloudQuery) query).layerId);
		hashtable.put("output", "json");
		hashtable.put("id", ((CloudQuery) query).id);
		String timestamp = SignUtil.getTimestamp();
		Context ctx = this.context;
		String[] ignored = com.amap.api.col.s.i_2.a;
		StringBuilder builder = new StringBuilder();
		// Hashtable iteration order is unspecified, so this joined string is in arbitrary order
		// and must be sorted before signing.
		for (Map.Entry<String, String> entry : hashtable.entrySet()) {
			if (builder.length() > 0) {
				builder.append("&");
			}
			builder.append(entry.getKey());
			builder.append("=");
			builder.append(entry.getValue());
		}
		// the signature is computed over the parameters sorted by name
		String sortedParams = builder.toString();
		try {
			if (TextUtils.isEmpty(sortedParams)) {
				sortedParams = "";
			} else {
				// Sorting whole name=value pairs orders them by name, e.g. "layerId=5&id=3"
				// becomes "id=3&layerId=5".
				String[] pairs = sortedParams.split("&");
				Arrays.sort(pairs);
				StringBuffer buffer = new StringBuffer();
				for (String pair : pairs) {
					buffer.append(pair);
					buffer.append("&");
				}
				String joined = buffer.toString();
				// Drops the trailing "&" left by the loop above.
				if (joined.length() > 1) {
					sortedParams = (String) joined.subSequence(0, joined.length() - 1);
				}
			}
		} catch (Throwable e) {
			// If sorting fails, sortedParams keeps its unsorted joined form and signing still goes
			// ahead with it.
			ErrorLogger.log(e, "ut", "sPa");
		}
		String scode = SignUtil.buildScode(ctx, timestamp, sortedParams);
		// ts and scode are added only after the signature is built, so they are not part of the
		// signed string.
		hashtable.put("ts", timestamp);
		hashtable.put("scode", scode);
		return hashtable;
	}

	@Override
	public final String getUrl() {
		StringBuilder sb = new StringBuilder();
		// A protocol value of 1 selects plain HTTP; every other value selects HTTPS.
		if(ServiceSettings.getInstance().getProtocol() == 1) {
			sb.append("http://restsdk.amap.com/rest/me/cpoint");
		}else {
			sb.append("https://restsdk.amap.com/rest/me/cpoint");
		}
		sb.append("/datasearch/id");
		return sb.toString();
	}

	@Override
	public final Object parseResponse(String responseStr) {
		JSONArray jsonArr;
		JSONObject dataObject;
		CloudItemDetail item;
		JSONObject itemObj;
		CloudItemDetail resultDetail = null;
		if (responseStr != null && !responseStr.equals("")) {
			try {
				JSONObject json = new JSONObject(responseStr);
				dataObject = json.optJSONObject("data");
				jsonArr = null;
				if (dataObject != null) {
					jsonArr = dataObject.optJSONArray("list");
				}
				// A missing data object or an empty list yields null rather than an error.
				if(jsonArr == null || jsonArr.length() <= 0) {
					return resultDetail;
				}
				itemObj = jsonArr.getJSONObject(0);
				item = parseItemDetail(itemObj);
				fillItemDetail(item,itemObj);
				resultDetail = item;
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		return resultDetail;
	}

	@Override
	public final String getBody() {
		return null;
	}
}
