/*
 * Sends every portal call as a Volley POST. Each public method builds a parameter map with
 * params(), which leaves out null values, and passes it to post() with an optional file and a
 * Reply. post() sends a form or, with a file, a multipart body through RequestManager's queue. A
 * reply goes to the Reply's onSuccess, which parses it with the shared Gson, often through
 * field(); a JsonParseException thrown there is turned into onFailure. Network and HTTP errors
 * reach onFailure with the text from errorMessage().
 */
package de.galtania.testerapp.api;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import de.galtania.testerapp.api.listeners.DeleteReportListener;
import de.galtania.testerapp.api.listeners.GetAccessTokenListener;
import de.galtania.testerapp.api.listeners.GetCampaignsListener;
import de.galtania.testerapp.api.listeners.GetMyCampaignsListener;
import de.galtania.testerapp.api.listeners.GetNewPasswordListener;
import de.galtania.testerapp.api.listeners.GetParametersListener;
import de.galtania.testerapp.api.listeners.GetUserDataListener;
import de.galtania.testerapp.api.listeners.GetUserReportListener;
import de.galtania.testerapp.api.listeners.IsAccessTokenValidListener;
import de.galtania.testerapp.api.listeners.NewReportListener;
import de.galtania.testerapp.api.listeners.VideoStatusListener;
import de.galtania.testerapp.model.Campaign;
import de.galtania.testerapp.model.ImageChange;
import de.galtania.testerapp.model.ImageDelete;
import de.galtania.testerapp.model.MyCampaign;
import de.galtania.testerapp.model.SettingsParameters;
import de.galtania.testerapp.model.UserData;
import de.galtania.testerapp.model.UserReport;
import de.galtania.testerapp.utils.RequestManager;
import de.galtania.testerapp.utils.Utils;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Client of the tester portal. Every call is a POST to the portal's address plus the method name;
 * replies arrive on the main thread. The address is the setting testerportal.url (a system
 * property), read on every call, else the production address.
 */
public class MyTestApi {

	/**
	 * Base address used when the system property is not set.
	 */
	private static final String PORTAL_URL = "https://www.testerportal.example/api";

	/**
	 * Created by the first get() and returned by every later call.
	 */
	private static MyTestApi sInstance;

	/**
	 * One Gson instance is shared by all reply parsing, field() and errorMessage().
	 */
	private final Gson gson = new Gson();

	public static MyTestApi get() {
		if (sInstance == null)
			sInstance = new MyTestApi();
		return sInstance;
	}

	/**
	 * With no property set, "getUserData" becomes the default base followed by "/getUserData"; a
	 * property value must therefore not end with "/".
	 */
	public static String url(String method) {
		return System.getProperty("testerportal.url", PORTAL_URL) + "/" + method;
	}

	public void getParameters(final GetParametersListener listener) {
		// No parameters go along; the empty map gives an empty form.
		post("getParameters", params(), null, new Reply() {
			@Override
			void onSuccess(String response) {
				listener.onSuccess(gson.fromJson(response, SettingsParameters.class));
			}

			@Override
			void onFailure(String error) {
				listener.onFailure(error);
			}
		});
	}

	/**
	 * The listener gets the reply text, a JSON object with "valid".
	 */
	public void isAccessTokenValid(String token, final IsAccessTokenValidListener listener) {
		// The reply is passed on unparsed, so a malformed body still reaches onSuccess.
		post("isAccessTokenValid", params("accesstoken", token), null, new Reply() {
			@Override
			void onSuccess(String response) {
				listener.onSuccess(response);
			}

			@Override
			void onFailure(String error) {
				listener.onFailure(error);
			}
		});
	}

	public void getAccessToken(String username, String password, final GetAccessTokenListener listener) {
		post("getAccessToken", params("username", username, "password", password), null, new Reply() {
			@Override
			void onSuccess(String response) {
				// A reply without "accesstoken" makes field() throw, and post() reports "Missing
				// accesstoken" through onFailure.
				listener.onSuccess(field(response, "accesstoken"));
			}

			@Override
			void onFailure(String error) {
				listener.onFailure(error);
			}
		});
	}

	/**
	 * The listener gets the reply text, a JSON object that holds "error" when the user is unknown.
	 */
	public void getNewPassword(String username, final GetNewPasswordListener listener) {
		// A successful HTTP reply that holds "error" still arrives through onSuccess.
		post("getNewPassword", params("username", username), null, new Reply() {
			@Override
			void onSuccess(String response) {
				listener.onSuccess(response);
			}

			@Override
			void onFailure(String error) {
				listener.onFailure(error);
			}
		});
	}

	public void getCampaigns(String token, int w, int h, final GetCampaignsListener listener) {
		// Width and height are sent as decimal text, e.g. 1080 becomes "1080".
		post("getCampaigns", params("accesstoken", token, "width", String.valueOf(w), "height", String.valueOf(h)), null,
				new Reply() {
					@Override
					void onSuccess(String response) {
						// The TypeToken subclass keeps the element type, so Gson builds Campaign
						// objects; a reply that is not a JSON array throws JsonSyntaxException,
						// which ends in onFailure.
						ArrayList<Campaign> campaigns = gson.fromJson(response, new TypeToken<ArrayList<Campaign>>() {
						}.getType());
						listener.onSuccess(campaigns);
					}

					@Override
					void onFailure(String error) {
						listener.onFailure(error);
					}
				});
	}

	public void getMyCampaigns(String token, int w, int h, final GetMyCampaignsListener listener) {
		post("getMyCampaigns", params("accesstoken", token, "width", String.valueOf(w), "height", String.valueOf(h)), null,
				new Reply() {
					@Override
					void onSuccess(String response) {
						ArrayList<MyCampaign> campaigns = gson.fromJson(response,
								new TypeToken<ArrayList<MyCampaign>>() {
								}.getType());
						listener.onSuccess(campaigns);
					}

					@Override
					void onFailure(String error) {
						listener.onFailure(error);
					}
				});
	}

	public void getUserData(String token, final GetUserDataListener listener) {
		post("getUserData", params("accesstoken", token), null, new Reply() {
			@Override
			void onSuccess(String response) {
				// Gson fills UserData by matching JSON names to fields; absent names leave
				// defaults.
				listener.onSuccess(gson.fromJson(response, UserData.class));
			}

			@Override
			void onFailure(String error) {
				listener.onFailure(error);
			}
		});
	}

	public void getUserReport(String token, String campaignId, String reportId, int w, int h,
			final GetUserReportListener listener) {
		post("getUserReport", params("accesstoken", token, "campaignId", campaignId, "reportId", reportId, "width",
				String.valueOf(w), "height", String.valueOf(h)), null, new Reply() {
			@Override
			void onSuccess(String response) {
				listener.onSuccess(gson.fromJson(response, UserReport.class));
			}

			@Override
			void onFailure(String error) {
				listener.onFailure(error);
			}
		});
	}

	/**
	 * Creates a report (empty reportId) or changes one: its status, title and text, plus at most
	 * the given photo with its caption, a photo caption change, a photo removal, the video's removal
	 * (videoDelete "delete") and the video's title. Null arguments are left out.
	 */
	public void writeReview(String token, String campaignId, String reportId, String status, String title,
			String text, File image, ImageChange change, ImageDelete delete, String imageTitle, String videoDelete,
			String videoTitle, final NewReportListener listener) {
		// Null text arguments are not sent at all, e.g. a null videoDelete leaves that name out of
		// the form.
		Map<String, String> params = params("accesstoken", token, "campaignId", campaignId, "reportId", reportId,
				"status", status, "title", title, "text", text, "imageTitle", imageTitle, "videoDelete", videoDelete,
				"videoTitle", videoTitle);
		// Photo changes and removals each add their path (and, for changes, the new title) as
		// extra pairs, again without nulls.
		if (change != null) {
			params.putAll(params("imageChangePath", change.getPath(), "imageChangeTitle", change.getTitle()));
		}
		if (delete != null) {
			params.putAll(params("imageDeletePath", delete.getPath()));
		}
		// A non-null image switches post() to a multipart body with the photo as its "image" part.
		post("writeReview", params, image, new Reply() {
			@Override
			void onSuccess(String response) {
				// Both "message" and "reportId" must be present; if either is missing the listener
				// gets onFailure instead.
				listener.onSuccess(field(response, "message"), field(response, "reportId"));
			}

			@Override
			void onFailure(String error) {
				listener.onFailure(error);
			}
		});
	}

	public void getVideoStatus(String token, String videoId, final VideoStatusListener listener) {
		post("getVideoStatus", params("accesstoken", token, "videoId", videoId), null, new Reply() {
			@Override
			void onSuccess(String response) {
				// Only the "status" field is passed on; a reply without it counts as a failure.
				listener.onVideoStatusSuccess(field(response, "status"));
			}

			@Override
			void onFailure(String error) {
				// The error text is dropped, since this listener's failure callback takes none.
				listener.onVideoStatusFailure();
			}
		});
	}

	public void deleteReport(String token, String campaignId, String reportId, final DeleteReportListener listener) {
		post("deleteReport", params("accesstoken", token, "campaignId", campaignId, "reportId", reportId), null,
				new Reply() {
					@Override
					void onSuccess(String response) {
						// A reply without "message" ends in onFailure.
						listener.onSuccess(field(response, "message"));
					}

					@Override
					void onFailure(String error) {
						listener.onFailure(error);
					}
				});
	}

	/**
	 * Tells the portal that it may post the report on the user's Facebook page; the reply is only
	 * logged.
	 */
	public void allowFacebookPost(String token, String campaignId, String reportId) {
		post("allowFacebookPost", params("accesstoken", token, "campaignId", campaignId, "reportId", reportId), null,
				new Reply() {
					@Override
					void onSuccess(String response) {
						Utils.LOG_E(response);
					}

					@Override
					void onFailure(String error) {
						Utils.LOG_E(error);
					}
				});
	}

	/**
	 * Receives a reply; a reply that can't be read goes to onFailure.
	 */
	private abstract static class Reply {
		/**
		 * May throw JsonParseException, which post() catches.
		 */
		abstract void onSuccess(String response);

		abstract void onFailure(String error);
	}

	/**
	 * Pairs of name and value; pairs with a null value are left out.
	 */
	private static Map<String, String> params(String... namesAndValues) {
		// Names sit at even indexes and values after them: params("a", "1", "b", null) gives
		// {a=1}. A repeated name keeps its last value, and an odd count throws
		// ArrayIndexOutOfBoundsException.
		Map<String, String> params = new HashMap<String, String>();
		for (int i = 0; i < namesAndValues.length; i += 2) {
			if (namesAndValues[i + 1] != null)
				params.put(namesAndValues[i], namesAndValues[i + 1]);
		}
		return params;
	}

	private String field(String response, String name) {
		// Text that is not a JSON object throws JsonSyntaxException, a JsonParseException;
		// getAsString turns a number 42 into "42".
		JsonElement value = gson.fromJson(response, JsonObject.class).get(name);
		if (value == null || value.isJsonNull())
			throw new JsonParseException("Missing " + name);
		return value.getAsString();
	}

	/**
	 * Sends the parameters as a form, or as a multipart body when a file goes along.
	 */
	private void post(String method, final Map<String, String> params, File file, final Reply reply) {
		Response.Listener<String> onResponse = new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					// Only JsonParseException is caught here; any other exception from a listener
					// is not turned into onFailure.
					reply.onSuccess(response);
				} catch (JsonParseException e) {
					reply.onFailure(e.getMessage());
				}
			}
		};
		Response.ErrorListener onError = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Covers timeouts, connection errors and non-2xx replies alike.
				reply.onFailure(errorMessage(error));
			}
		};
		Request<String> request;
		if (file == null) {
			// Volley form-encodes the map returned by getParams() as the request body.
			request = new StringRequest(Request.Method.POST, url(method), onResponse, onError) {
				@Override
				protected Map<String, String> getParams() {
					return params;
				}
			};
		} else {
			// Each parameter becomes a UTF-8 text/plain part so that non-ASCII values survive.
			MultipartEntityBuilder builder = MultipartEntityBuilder.create().setCharset(Charset.forName("UTF-8"));
			for (Map.Entry<String, String> param : params.entrySet()) {
				builder.addTextBody(param.getKey(), param.getValue(), ContentType.create("text/plain", "UTF-8"));
			}
			// The file part is always named "image", whatever the method.
			final HttpEntity entity = builder.addBinaryBody("image", file).build();
			request = new StringRequest(Request.Method.POST, url(method), onResponse, onError) {
				@Override
				public String getBodyContentType() {
					// The content type carries the multipart boundary, so it has to come from the
					// same entity that writes the body.
					return entity.getContentType().getValue();
				}

				@Override
				public byte[] getBody() throws AuthFailureError {
					// The whole body, file included, is built in memory each time Volley asks for
					// it.
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					try {
						entity.writeTo(body);
					} catch (IOException e) {
						// getBody() can only declare AuthFailureError, so the IOException is
						// wrapped in one.
						throw new AuthFailureError("Can't read " + e.getMessage());
					}
					return body.toByteArray();
				}
			};
		}
		// No retries: a repeated POST would save a report twice.
		request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		// No caching, so each call reaches the portal even with identical parameters.
		request.setShouldCache(false);
		RequestManager.getRequestQueue().add(request);
	}

	/**
	 * The portal's "error" text when it sent one, else the cause of the failure.
	 */
	private String errorMessage(VolleyError error) {
		// A 401 with body {"error":"expired"} gives "expired"; a timeout has no networkResponse
		// and uses the exception's message.
		if (error.networkResponse != null && error.networkResponse.data != null) {
			try {
				// The String constructor with a charset name declares
				// UnsupportedEncodingException, an IOException, which is why IOException is caught
				// below.
				JsonObject body = gson.fromJson(new String(error.networkResponse.data, "UTF-8"), JsonObject.class);
				if (body != null && body.has("error"))
					return body.get("error").getAsString();
			} catch (JsonParseException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return error.getMessage() != null ? error.getMessage() : error.toString();
	}

}
