/*
 * A tutorial page fragment that reads two optional string arguments, inflates its layout to fill
 * its parent and wires a start button. Clicking the button hands this fragment and
 * GETSTART_TUTE_6_REQUEST_CODE to the FragmentInteractionSupport given through
 * setFragmentInteractionSupport. A host can call animateOverScroll to pulse the button's
 * container. The permission dialog's positive answer opens this app's system details screen.
 */
package com.lorlavan.claptofind.fragments.tutorial;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lorlavan.claptofind.R;
import com.lorlavan.claptofind.Utility;
import com.lorlavan.claptofind.fragments.navigation.FragmentInteractionSupport;

public class Tutorial6 extends Fragment implements Utility.PermissionDialogListener {
    private static final String ARG_PARAM1 = "previousView";
    private static final String ARG_PARAM2 = "nextView";
    private static final int NOTIFICATION_REQUEST_CODE = 200;
    /**
     * Request code sent to the interaction support on a start click. It is public and non-final,
     * so other code can read or reassign it.
     */
    public static int GETSTART_TUTE_6_REQUEST_CODE = 1001;
    private String previousView;
    private String nextView;
    private TextView helpTextView;
    private OnFragmentInteractionListener mListener;
    private View rootView;
    private TextView startButton = null;
    private boolean insFlag = false;
    RelativeLayout instructionsLayout, rootLayout;
    FragmentInteractionSupport fragmentInteractionSupport = null;
    /**
     * Must be set before the start button is clicked, otherwise gotoDetectClaps does nothing.
     */
    public void setFragmentInteractionSupport(FragmentInteractionSupport fragmentInteractionSupport){
        this.fragmentInteractionSupport = fragmentInteractionSupport;
    }
    public Tutorial6() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional, and without them both view names stay null.
        if (getArguments() != null) {
            previousView = getArguments().getString(ARG_PARAM1);
            nextView = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment__tutorial6, container, false);
        startButton = rootView.findViewById(R.id.startButton);


        Animation animFadein = AnimationUtils.loadAnimation(getContext(),
                R.anim.bounce);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Forces the inflated root to fill its parent in both directions, replacing whatever size
        // the layout file gave it.
        rootView.setLayoutParams(layoutParams);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looks the button up again from the created view and attaches the shared click listener.
        startButton = view.findViewById(R.id.startButton);
        startButton.setOnClickListener(clickListener);
    }

    private void gotoDetectClaps() {
        if(fragmentInteractionSupport != null){
            System.out.println("get started pressed------------");
            // Passes this fragment plus the request code so the host can tell which page asked to
            // start.
            fragmentInteractionSupport.performInteractionCallback(this, Tutorial6.GETSTART_TUTE_6_REQUEST_CODE);
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Requires getView() to be non-null and its parent to be a ViewPager, otherwise the
            // cast throws ClassCastException.
            ViewPager pager = (ViewPager) getView().getParent();
            int currentPage = pager.getCurrentItem();

            if(v.getId() == R.id.startButton){
                System.out.println("get started pressed 1------------");
                gotoDetectClaps();
            }
        }
    };

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    public void animateOverScroll(){
            animateStartButton();
    }

    /**
     * Scales the button's parent from 1.0 to 1.3 about its centre over 125 ms. With no fill-after
     * set, the view returns to normal size when the animation ends.
     */
    private void animateStartButton(){
        ScaleAnimation shrink =  new ScaleAnimation(1f, 1.3f, 1f, 1.3f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        shrink.setDuration(125);


        // Animates the parent rather than the button, so any siblings in that container scale too.
        // startButton must already have been set by onCreateView.
        View parent = (View) startButton.getParent();
        parent.startAnimation(shrink);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onPositiveBtnPressed() {
        gotoSettings();
    }

    private void gotoSettings() {

        // Targets this package's application details screen through a package URI built from the
        // context's package name. requireContext throws if the fragment is detached.
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", requireContext().getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Lets the host receive interactions from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
