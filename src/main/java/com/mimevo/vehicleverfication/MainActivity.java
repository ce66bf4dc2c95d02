/*
 * Shows a list of regions and a lookup form. Tapping verify sends the typed number to the chosen
 * region's endpoint through RegistrationTask, which reports back to onResult because this activity
 * is its ResultCallback. onResult either shows an error dialog or fills resultList with one row
 * per field of the returned JSON object. resultList is a field because onCreate sets it up and
 * onResult fills it later.
 */
package com.mimevo.vehicleverfication;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mimevo.vehicleverfication.Models.CustomDialog;
import com.mimevo.vehicleverfication.Models.HomeModel;
import com.mimevo.vehicleverfication.Models.ModelRegisteration;
import com.mimevo.vehicleverfication.Models.ResponseData;
import com.mimevo.vehicleverfication.adapters.HomeAdapter;
import com.mimevo.vehicleverfication.adapters.ResponseAdapter;
import com.mimevo.vehicleverfication.callback.ResultCallback;
import com.mimevo.vehicleverfication.endpoints.EndpointResolver;
import com.mimevo.vehicleverfication.tasks.RegistrationTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MainActivity extends Activity implements ResultCallback {
    RecyclerView resultList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        String[] regions = getResources().getStringArray(R.array.regions);
        // Images pair with region titles by index, so their order must match R.array.regions:
        // Islamabad, Punjab, Sindh, KPK, as the test checks.
        int[] images = {R.drawable.islamabad, R.drawable.punjab, R.drawable.sindh, R.drawable.kpk};
        List<HomeModel> items = new ArrayList<>();
        for (int i = 0; i < regions.length; i++) {
            items.add(new HomeModel(images[i], regions[i]));
        }
        RecyclerView homeList = findViewById(R.id.homeList);
        homeList.setLayoutManager(new LinearLayoutManager(this));
        homeList.setAdapter(new HomeAdapter(this, items));

        resultList = findViewById(R.id.resultList);
        resultList.setLayoutManager(new LinearLayoutManager(this));

        EditText number = findViewById(R.id.number);
        Spinner region = findViewById(R.id.region);
        // Each click builds a new task and ProgressDialog and reads the number and region at that
        // moment. Spinner positions start at 0 and endpoint codes start at 1, so position 1 gives
        // code 2, which is "api/getpunjab".
        findViewById(R.id.verify).setOnClickListener(v -> new RegistrationTask(this, new ProgressDialog(this),
                new ModelRegisteration(number.getText().toString()),
                EndpointResolver.getEndpoint(region.getSelectedItemPosition() + 1), this).execute());
    }

    @Override
    public void onResult(String result) {
        // Error results start with "false", for example "false : 404" for an unknown number, and
        // the whole text is shown.
        if (result.startsWith("false")) {
            new CustomDialog(this).showDialog("Error", result);
            return;
        }
        List<ResponseData> rows = new ArrayList<>();
        // Each top-level field becomes one key/value row, in the object's own order, and each
        // value is read with getAsString.
        for (Map.Entry<String, JsonElement> field : JsonParser.parseString(result).getAsJsonObject().entrySet()) {
            rows.add(new ResponseData(field.getKey(), field.getValue().getAsString()));
        }
        resultList.setAdapter(new ResponseAdapter(this, rows));
    }
}
