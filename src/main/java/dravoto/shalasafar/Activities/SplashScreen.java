/*
 * Shows the splash layout with a Glide-loaded background and icon, stores a Base64 hash of the
 * app's signing certificate under "auth_key", then after two seconds opens either the dashboard or
 * the login screen, based on the saved login flag. SharedPref.init has to run before that write
 * and before the delayed read, so it comes right after the layout is set.
 */
package dravoto.shalasafar.Activities;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.SharedPref;

import java.security.MessageDigest;

public class SplashScreen extends AppCompatActivity {
    public ImageView imageView, layout_bg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        CommanFuncation.applyfontSize(this, findViewById(android.R.id.content).getRootView());
        SharedPref.init(this);
        imageView = findViewById(R.id.imageview);
        layout_bg = findViewById(R.id.layout_bg);

        // override(400, 800) makes Glide decode the background at 400 by 800 pixels instead of the
        // drawable's full size.
        Glide.with(SplashScreen.this).load(R.drawable.login_bg).override(400, 800).into(layout_bg);
        Glide.with(SplashScreen.this).load(R.drawable.app_icon).into(imageView);

        // Stores the Base64 SHA hash of the signing certificate
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // If there is more than one signature, each pass overwrites "auth_key", so the hash of
            // the last signature is the one kept.
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Base64.DEFAULT breaks its output into lines; removing the newline characters
                // stores the hash as a single line.
                SharedPref.write("auth_key", new String(android.util.Base64.encode(md.digest(), android.util.Base64.DEFAULT)).replace("\n", ""));
            }
        } catch (Exception e) {
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = null;
                // Only the exact string "true" opens the dashboard; a missing value reads as ""
                // and leads to login.
                if (SharedPref.read(SharedPref.IS_LOGGED_IN, "").equals("true")) {
                    intent = new Intent(SplashScreen.this, DashboardActivity.class);
                } else {
                    intent = new Intent(SplashScreen.this, LoginActivity.class);
                }
                startActivity(intent);
                // Finishing removes the splash from the back stack, so Back on the next screen
                // does not return here.
                finish();
            }
        }, 2000);
    }
}
