/*
 * Stand-in for the support library's Fragment (shrunk name i), on android.app.Fragment:
 * a(inflater, container, state) is onCreateView, p() onResume, d() onDestroyView,
 * a(int, String[], int[]) onRequestPermissionsResult, i() its activity, j() its resources and
 * a(Intent) starts an activity.
 */
package android.support.v4.a;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class i extends Fragment {

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    public void p() {
    }

    @Override
    public final void onResume() {
        super.onResume();
        p();
    }

    public void d() {
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        d();
    }

    public void a(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        a(requestCode, permissions, grantResults);
    }

    public final Activity i() {
        return getActivity();
    }

    public final Resources j() {
        return getResources();
    }

    public void a(Intent intent) {
        startActivity(intent);
    }
}
