/*
 * AsyncTask that sends a registration model to the server as JSON and hands back the reply.
 * onPreExecute shows the progress dialog on the UI thread. doInBackground then runs postData,
 * which serializes the model with Gson and POSTs it to the configured base URL plus the endpoint,
 * with an App_version header. onPostExecute dismisses the dialog. A null result, meaning an
 * exception, shows a network-problem dialog. Any other text, including a "false : <code>" status
 * string, goes to the ResultCallback.
 */
package com.mimevo.vehicleverfication.tasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;
import com.mimevo.vehicleverfication.Models.CustomDialog;
import com.mimevo.vehicleverfication.Models.ModelRegisteration;
import com.mimevo.vehicleverfication.R;
import com.mimevo.vehicleverfication.callback.ResultCallback;
import com.mimevo.vehicleverfication.endpoints.BaseUrlConfig;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;

public final class RegistrationTask extends AsyncTask {
    public String response = "";
    Context context;
    ModelRegisteration registration;
    ResultCallback listener;
    ProgressDialog progressDialog;
    String endpoint;
    /**
     * Runs on the UI thread before doInBackground, so the dialog passed to the constructor must be
     * non-null.
     */
    @Override
    protected final void onPreExecute() {

        progressDialog.show();
    }
    /**
     * Only stores references. Nothing is sent until execute() is called.
     */
    public RegistrationTask(Context context, ProgressDialog progressDialog, ModelRegisteration modelRegisteration, String endpoint, ResultCallback listener) {
        this.context = context;
        this.listener=listener;
        this.progressDialog = progressDialog;
        this.registration=modelRegisteration;
        this.endpoint=endpoint;
    }
    private String postData() {
        // Serialize the registration model to JSON
        Gson gson = new Gson();
        StringWriter stringWriter = new StringWriter();
        // A null model is written as the JSON literal null, so the request body becomes the four
        // characters null.
        if (registration == null) {
            try {
                JsonWriter jsonWriter = gson.newJsonWriter(stringWriter);
                // For the duration of the write, the writer is made lenient and takes its
                // html-safe and serialize-nulls flags from the Gson instance. The finally block
                // restores the old flags whether or not the write throws.
                boolean oldLenient = jsonWriter.isLenient();
                jsonWriter.setLenient(true);
                boolean oldHtmlSafe = jsonWriter.isHtmlSafe();
                jsonWriter.setHtmlSafe(gson.htmlSafe());
                boolean oldSerializeNulls = jsonWriter.getSerializeNulls();
                jsonWriter.setSerializeNulls(gson.serializeNulls());
                try {
                    Streams.write(JsonNull.INSTANCE, jsonWriter);
                } catch (IOException ex) {
                    throw new JsonIOException(ex);
                } catch (AssertionError ex) {
                    // Rethrows with the original error kept as the cause, so the Gson failure
                    // stays visible in the stack trace.
                    AssertionError error = new AssertionError("AssertionError (GSON 2.8.6): " + ex.getMessage());
                    error.initCause(ex);
                    throw error;
                } finally {
                    jsonWriter.setLenient(oldLenient);
                    jsonWriter.setHtmlSafe(oldHtmlSafe);
                    jsonWriter.setSerializeNulls(oldSerializeNulls);
                }
            } catch (IOException ex) {
                throw new JsonIOException(ex);
            }
        } else {
            Class registrationClass = registration.getClass();
            try {
                JsonWriter jsonWriter = gson.newJsonWriter(stringWriter);
                // The adapter is chosen from the runtime class, so fields declared in a subclass
                // of ModelRegisteration are serialized too.
                TypeAdapter adapter = gson.getAdapter(TypeToken.get(registrationClass));
                boolean oldLenient = jsonWriter.isLenient();
                jsonWriter.setLenient(true);
                boolean oldHtmlSafe = jsonWriter.isHtmlSafe();
                jsonWriter.setHtmlSafe(gson.htmlSafe());
                boolean oldSerializeNulls = jsonWriter.getSerializeNulls();
                jsonWriter.setSerializeNulls(gson.serializeNulls());
                try {
                    adapter.write(jsonWriter, registration);
                } catch (IOException ex) {
                    throw new JsonIOException(ex);
                } catch (AssertionError ex) {
                    AssertionError error = new AssertionError("AssertionError (GSON 2.8.6): " + ex.getMessage());
                    error.initCause(ex);
                    throw error;
                } finally {
                    jsonWriter.setLenient(oldLenient);
                    jsonWriter.setHtmlSafe(oldHtmlSafe);
                    jsonWriter.setSerializeNulls(oldSerializeNulls);
                }
            } catch (IOException ex) {
                throw new JsonIOException(ex);
            }
        }
        String requestBody = stringWriter.toString();
        HttpURLConnection connection = null;
        BaseUrlConfig baseurl = new BaseUrlConfig();
        try {
           // The endpoint is appended as-is. With an endpoint such as "api/getpunjab", the base
           // URL has to end in '/' for the path to join correctly.
           connection = (HttpURLConnection) (new URL(baseurl.getBaseUrl() + this.endpoint)).openConnection();
            connection.setRequestProperty("App_version", this.getAppVersion());
            connection.setRequestMethod("POST");
            // Bounds only the connect phase, at 30000 ms. Reading the reply uses the connection's
            // default read timeout.
            connection.setConnectTimeout(30 * 1000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            // Opening the output stream already connects, so the later connect() call does nothing
            // more. The body is encoded as UTF-8 to match the JSON content type.
            OutputStream os = connection.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            writer.write(requestBody);
            writer.flush();
            writer.close();
            os.close();
            connection.connect();
            int responseCode = connection.getResponseCode();
            String response;
            // Only 200 reads the body. Every other status, including other 2xx codes, becomes
            // "false : " plus the code. For example, a 404 gives "false : 404", and all the
            // branches below build the same string.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                response = readStream(connection.getInputStream());
            } else {
                if (responseCode == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
                    response = "false : " + responseCode;
                } else if (responseCode == HttpURLConnection.HTTP_BAD_REQUEST) {
                    response = "false : " + responseCode;
                } else if (responseCode == HttpURLConnection.HTTP_BAD_METHOD) {
                    response = "false : " + responseCode;
                } else if (responseCode == HttpURLConnection.HTTP_FORBIDDEN) {
                    response = "false : " + responseCode;
                } else {
                    response = "false : " + responseCode;
                }
            }
            return response;
        } catch (Exception e) {
            Log.e("ERROR", e.getMessage(), e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
    /**
     * Joins the reply line by line, adding '\n' after each line, so a body of "ok" comes back as
     * "ok\n". It decodes with the platform default charset, which is UTF-8 on Android. A read
     * error returns null, and the stream is closed in every case.
     */
    private static String readStream(InputStream stream) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
        StringBuilder sb = new StringBuilder();
        try {
            String line = reader.readLine();

            while (line != null) {
                sb.append(line).append('\n');
                line = reader.readLine();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                stream.close();
            } catch (IOException closeException) {
                closeException.printStackTrace();
            }
        }

        return sb.toString();
    }

    /**
     * Starts from the app_version string resource and replaces it with the installed package's
     * versionName. If the package lookup fails, the resource value is sent.
     */
    private String getAppVersion() {
        String versionName=context.getString(R.string.app_version);

        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }
        return versionName;
    }
    @Override
    protected final Object doInBackground(Object[] objects) {
        return postData();
    }
    @Override
    protected final void onPostExecute(Object resl) {
        String result=(String)resl;

        // The dialog is dismissed first, so it closes on every outcome.
        progressDialog.dismiss();
        if(result==null){
            CustomDialog dialog=new CustomDialog(context);
            // The comparison ignores case. This endpoint gets a longer message with an extra line
            // appended; every other endpoint gets the plain error text.
            if(endpoint.equalsIgnoreCase("api/getpunjab"))
                dialog.showDialog("Information","There is Network Problem.try again later \n \u0645\u0627\u0688\u0644 \u06a9\u06d2 \u0633\u0627\u062a\u06be \u0646\u0645\u0628\u0631 \u062f\u0631\u062c \u06a9\u0631\u06cc\u06ba \u062c\u06cc\u0633\u06d2 FDN-12-2231");
            else
                dialog.showDialog("Error","There is Network Problem.try again later");
        }
        else{
         // Receives both the 200 body and the "false : <code>" strings. The callback has to tell
         // them apart itself.
         listener.onResult(result);
        }
    }
}
