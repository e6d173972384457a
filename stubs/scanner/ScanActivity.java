// Stand-in for the device's code scanner (a camera reader, absent here): a plain screen whose field
// takes the scanned (or typed) code; OK returns it as the result extra "SCAN_RESULT".
package scanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class ScanActivity extends Activity {
    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        LinearLayout root = new LinearLayout(this);
        EditText code = new EditText(this);
        Button ok = new Button(this);
        ok.setText("OK");
        ok.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("SCAN_RESULT", code.getText().toString()));
            finish();
        });
        root.addView(code);
        root.addView(ok);
        setContentView(root);
    }
}
