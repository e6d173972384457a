/*
 * Rebuilds the row of tag chips for the report description from server data. Old chips are removed
 * first. Each entry with status "1" is then inflated from list_tag, given its text and a
 * TagClickListener, and added to tagList. The progress dialog is dismissed on both success and
 * failure.
 */
package com.school.eduschool.app;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.school.eduschool.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

class TagLoadCallback implements FutureCallback<JsonObject> {
    final ActivityAddLaporan activity;

    TagLoadCallback(ActivityAddLaporan activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(Exception e, JsonObject response) {
        try {
            // Clearing before parsing means a failed reply leaves no chips rather than stale ones.
            activity.tagList.removeAllViews();
            JsonArray result = response.getAsJsonObject("responseData").getAsJsonArray("results");
            for (int i = 0; i < result.size(); i++) {
                if (result.get(i).getAsJsonObject().get("status").getAsString().equalsIgnoreCase("1")) {
                    result.get(i).getAsJsonObject().get("id").getAsString();
                    String categoryName = result.get(i).getAsJsonObject().get("text").getAsString();

                    activity.inflater = (android.view.LayoutInflater) activity.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
                    // Passing false defers attaching to tagList until the addView below, while
                    // still using tagList for layout parameters.
                    android.view.View tagLayout = activity.inflater.inflate(R.layout.list_tag, activity.tagList, false);
                    LinearLayout tagItem = (LinearLayout) tagLayout.findViewById(R.id.itemTag);
                    TextView tagMessage = (TextView) tagLayout.findViewById(R.id.tagMessage);

                    tagMessage.setOnClickListener(new TagClickListener(this, tagMessage));
                    tagMessage.setText("" + categoryName);

                    // Adding at index 0 puts each new chip first, so chips appear in reverse order
                    // of the reply: entries A, B, C show as C, B, A.
                    activity.tagList.addView(tagLayout, 0);
                }
            }

            activity.progressDialog.dismiss();
        } catch (Exception ex) {
            // Failures are only logged, and the dialog is still dismissed.
            activity.progressDialog.dismiss();
            android.util.Log.e("Exception Data Tag", "Exception : ", ex);
        }
    }
}
