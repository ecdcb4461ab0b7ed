/*
 * Shows the signed-in user's profile from JSON cached in SessionPrefs, plus a profile picture
 * stored under the employee id, and offers logout, a full reset, password change and profile
 * editing. When no profile is cached, the fields are hidden and SyncLoader fetches it; onDataReady
 * then binds the cached JSON again, or keeps the fields hidden on failure. Editing happens in
 * ProfileEditFragment, added over this one with request code 1002; its RESULT_OK makes this
 * fragment reload the picture and text and restore the action bar title.
 */
package com.dalmeto.hssapp.view.workorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.Utills.AppUtils;
import com.dalmeto.hssapp.Utills.FileUtils;
import com.dalmeto.hssapp.Utills.LoadingDialog;
import com.dalmeto.hssapp.Utills.RequestType;
import com.dalmeto.hssapp.Utills.SessionPrefs;
import com.dalmeto.hssapp.callback.DataReadyCallback;
import com.dalmeto.hssapp.model.profile.ProfileResponse;
import com.dalmeto.hssapp.sync.LogoutManager;
import com.dalmeto.hssapp.sync.SyncLoader;
import com.dalmeto.hssapp.view.activity.ChangePasswordActivity;
import com.dalmeto.hssapp.view.activity.ProfileActivity;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Objects;

public final class ProfileFragment extends androidx.fragment.app.Fragment implements View.OnClickListener, DataReadyCallback {

    private TextView nameText, mobileText, emailText, addressText, cityText, stateText;
    private Context context;
    private ImageView profileImage;
    /**
     * Fixed when the view is created: the profile picture folder plus the employee id and ".png".
     */
    private File profileImageFile;
    private Button editProfileButton;
    private ProfileActivity profileActivity;
    private SessionPrefs session;
    private long lastClickTime = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_profile, container, false);
        context = getActivity();
        profileActivity = (ProfileActivity) getActivity();
        // Runs before the static SessionPrefs getters below are read.
        session = SessionPrefs.init(context);
        profileImageFile = new File(FileUtils.getProfilePicDir(context), SessionPrefs.getEmpId() + ".png");
        Button changePasswordButton = v.findViewById(R.id.buttonChangePassword);
        Button logoutButton = v.findViewById(R.id.buttonLogout);
        Button resetButton = v.findViewById(R.id.buttonReset);
        editProfileButton = v.findViewById(R.id.buttonEditProfile);
        ImageButton editProfImageButton = v.findViewById(R.id.imageViewProfileEdit);
        profileImage = v.findViewById(R.id.imageViewProfile);
        nameText = v.findViewById(R.id.textViewName);
        mobileText = v.findViewById(R.id.textViewMob);
        emailText = v.findViewById(R.id.textViewEmail);
        addressText = v.findViewById(R.id.textViewAddress);
        cityText = v.findViewById(R.id.textViewCity);
        stateText = v.findViewById(R.id.textViewState);

        changePasswordButton.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        editProfileButton.setOnClickListener(this);
        editProfImageButton.setOnClickListener(this);

        // Set here and set again on any RESULT_OK in onActivityResult.
        Objects.requireNonNull(profileActivity.getSupportActionBar()).setTitle(R.string.title_fragment_profile);

        // An empty cached string means no profile yet, so the fields stay hidden with a loader
        // until onDataReady.
        if (!SessionPrefs.getProfileInfo().equalsIgnoreCase("")) {
            bindProfile();
        } else {
            hideProfileFields();
            LoadingDialog.showLoading(context);
            new SyncLoader(this, context).loadProfile();
        }
        // Runs in both branches; with no readable picture file the image view keeps its layout
        // default.
        loadProfileImage();
        return v;
    }

    @Override
    public void onClick(View view) {
        // ignore repeated taps within 500 ms
        if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        LogoutManager logoutManager = new LogoutManager(context);
        switch (view.getId()) {
            case R.id.buttonLogout:
                logoutManager.logout();
                break;
            case R.id.buttonReset:
                // Reset clears preferences, starts clearing the database, deletes everything under
                // the app's files folder, then returns to the main screen.
                SessionPrefs.clearAll();
                FileUtils.clearDatabaseAsync();
                FileUtils.deleteRecursively(context.getFilesDir());
                logoutManager.returnToMain();
                break;
            case R.id.buttonChangePassword:
                startActivity(new Intent(getActivity(), ChangePasswordActivity.class));
                break;
            case R.id.buttonEditProfile:
                androidx.fragment.app.FragmentManager fragmentManager = profileActivity.getSupportFragmentManager();
                ProfileEditFragment editFragment = new ProfileEditFragment();
                // The edit fragment targets this one with 1002, matched in onActivityResult; add
                // keeps this fragment beneath it, and the back stack lets Back return here.
                editFragment.setTargetFragment(this, 1002);
                fragmentManager.beginTransaction().add(R.id.container, editFragment)
                        .addToBackStack(null).commit();
                break;
        }
    }

    private void bindProfile() {
        Type profileType = new com.google.gson.reflect.TypeToken<ProfileResponse>() {
        }.getType();
        // A null result, such as from an empty string, hides every field and the edit button.
        ProfileResponse pr = new com.google.gson.Gson().fromJson(SessionPrefs.getProfileInfo(), profileType);
        if (pr == null) {
            hideProfileFields();
        } else {
            editProfileButton.setVisibility(View.VISIBLE);

            if (pr.getName() != null && !pr.getName().equalsIgnoreCase("")) {
                nameText.setText(pr.getName());
                nameText.setVisibility(View.VISIBLE);
            } else {
                // Each field is hidden when it is null or empty, so no blank row is shown. A field
                // with data is made visible again, so a field hidden earlier shows once later
                // data fills it.
                nameText.setVisibility(View.GONE);
            }
            if (pr.getCellPhone() != null && !pr.getCellPhone().equalsIgnoreCase("")) {
                mobileText.setText(pr.getCellPhone());
                mobileText.setVisibility(View.VISIBLE);
            } else {
                mobileText.setVisibility(View.GONE);
            }
            if (pr.getEmail() != null && !pr.getEmail().equalsIgnoreCase("")) {
                emailText.setText(pr.getEmail());
                emailText.setVisibility(View.VISIBLE);
            } else {
                emailText.setVisibility(View.GONE);
            }
            if (pr.getAddress() != null && !pr.getAddress().equalsIgnoreCase("")) {
                addressText.setText(pr.getAddress());
                addressText.setVisibility(View.VISIBLE);
            } else {
                addressText.setVisibility(View.GONE);
            }
            if (pr.getCity() != null && !pr.getCity().equalsIgnoreCase("")) {
                cityText.setText(pr.getCity());
                cityText.setVisibility(View.VISIBLE);
            } else {
                cityText.setVisibility(View.GONE);
            }
            if (pr.getState() != null && !pr.getState().equalsIgnoreCase("")) {
                // The state row shows state and zip together, e.g. "TX - 75001", and is hidden
                // only when the state is missing.
                stateText.setText(pr.getState() + " - " + pr.getZip());
                stateText.setVisibility(View.VISIBLE);
            } else {
                stateText.setVisibility(View.GONE);
            }
        }
    }

    public void loadProfileImage() {
        // A null bitmap leaves the current image as it is.
        Bitmap profBitmap = AppUtils.decodeSampledBitmap(profileImageFile.getAbsolutePath());
        if (profBitmap != null) {
            profileImage.setImageBitmap(profBitmap);
        }
    }

    private void hideProfileFields() {
        editProfileButton.setVisibility(View.GONE);
        nameText.setVisibility(View.GONE);
        mobileText.setVisibility(View.GONE);
        emailText.setVisibility(View.GONE);
        addressText.setVisibility(View.GONE);
        cityText.setVisibility(View.GONE);
        stateText.setVisibility(View.GONE);
    }

    @Override
    public void onDataReady(RequestType requestType, boolean isSuccess, String message, int responseCode) {
        // The loader is hidden before branching, so it closes on both success and failure.
        LoadingDialog.hide();
        if (isSuccess) {
            bindProfile();
            loadProfileImage();
        } else {
            hideProfileFields();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from any request restores the title; only 1002 reloads the picture and fields.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1002) {
                loadProfileImage();
                bindProfile();
            }
            Objects.requireNonNull(profileActivity.getSupportActionBar()).setTitle(R.string.title_fragment_profile);
        }
    }

}
