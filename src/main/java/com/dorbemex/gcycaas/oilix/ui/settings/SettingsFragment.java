package com.dorbemex.gcycaas.oilix.ui.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dorbemex.gcycaas.oilix.Session;
import com.dorbemex.gcycaas.oilix.databinding.FragmentSettingsBinding;

/**
 * Shows the signed-in username and the confirm and disperse settings. Sign out and delete account
 * reach MainActivity through android:onClick in the layout.
 */
public class SettingsFragment extends Fragment {

    private FragmentSettingsBinding binding;

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSettingsBinding.inflate(inflater, container, false);
        SharedPreferences prefs = getActivity().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);

        binding.usernameTextview.setText(((Session) getActivity().getApplication()).username);
        // Both default to true when unset, as SamplingFragment and HistoryFragment read them.
        binding.deleteConfirmSwitch.setChecked(prefs.getBoolean("confirm", true));
        binding.disperseSwitch.setChecked(prefs.getBoolean("disperse", true));
        binding.deleteConfirmSwitch.setOnCheckedChangeListener(
                (button, checked) -> prefs.edit().putBoolean("confirm", checked).apply());
        binding.disperseSwitch.setOnCheckedChangeListener(
                (button, checked) -> prefs.edit().putBoolean("disperse", checked).apply());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
