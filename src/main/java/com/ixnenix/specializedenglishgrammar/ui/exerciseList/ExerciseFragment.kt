/*
 * Lists the lesson exercises, shows the locally stored challenge high score and gates the expert
 * challenge behind Google sign-in. onViewCreated builds the helpers, binds a RecyclerView to DAO
 * LiveData and wires two cards. The sign-in card starts Google's sign-in flow with request code 2.
 * The challenge card starts CalviTorActivity with code 3 when an account is cached, and otherwise
 * shows a sign-in prompt. onActivityResult handles both results: code 3 with RESULT_OK refreshes
 * the high score, while code 2 stores the account, registers it through AccountSyncHelper and
 * hides the sign-in card. The companion helpers open the question and subtopic screens with lesson
 * extras.
 */
package com.ixnenix.specializedenglishgrammar.ui.exerciseList

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.cardview.widget.CardView
import androidx.fragment.app.viewModels
import android.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.ixnenix.specializedenglishgrammar.R
import app.ads.AdCounter
import app.auth.AlertHelper.AlertDismissListener
import app.auth.AppUtils
import app.content.sync.AccountSyncHelper
import app.exerciselist.ExerciseFragmentBase
import app.exerciselist.ExerciseItemClickHandler
import app.prefs.PrefsStore
import app.ui.adapter.ExampleAdapter
import com.ixnenix.specializedenglishgrammar.database.data.local.ExerciseData
import com.ixnenix.specializedenglishgrammar.ui.exerciseChallenge.CalviTorActivity
import com.ixnenix.specializedenglishgrammar.ui.questionScreen.QuestionScreen
import com.ixnenix.specializedenglishgrammar.ui.subtopicExercise.SubtopicExercise

class ExerciseFragment : ExerciseFragmentBase() {
    private lateinit var exerciseAdapter: ExampleAdapter
    /**
     * Advanced each time this fragment launches the challenge screen.
     */
    lateinit var sessionState: AdCounter
    private lateinit var serverDataHelper: AccountSyncHelper
    /**
     * Source of challengeScore, read when the view is created and again after a challenge returns.
     */
    lateinit var preferenceHelper: PrefsStore
    /**
     * Read by the challenge card at click time, so a sign-in finished in onActivityResult enables
     * the challenge without rebuilding the view.
     */
    private var googleAccount: GoogleSignInAccount? = null
    /**
     * Scoped to this fragment by viewModels(); it supplies the DAO bundle whose exercises the list
     * observes.
     */
    private val viewModel: ExerciseListViewModel by viewModels()

    /**
     * Handles the two request codes this fragment starts: 3 from the challenge card and 2 from the
     * sign-in card. Both branches call requireView(), which throws if the view is gone when the
     * result arrives.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //update score
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            //get pre ranked highscore
            requireView().findViewById<TextView>(R.id.tv_highscore_value_challenge).text =
                preferenceHelper.challengeScore.toString()
        }

        // Runs for any result code; a cancelled or failed sign-in makes getResult throw
        // ApiException, which is caught below so the rest of this block is skipped.
        if (requestCode == 2) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // Returns the account, or throws ApiException carrying the status code that the
                // catch logs.
                googleAccount = task.getResult(ApiException::class.java)
                // After the dialog is shown, informRenewal is set to 3 in this file, then the
                // account is registered with AccountSyncHelper and the sign-in card is hidden, in
                // that order.
                val sharedPref = requireActivity().getSharedPreferences(
                        PreferenceManager.getDefaultSharedPreferencesName(
                            requireActivity()
                        ), Context.MODE_PRIVATE
                    )
                val text = requireActivity().resources.getString(R.string.sign_in_success_desc)

                // Only an explicit MODE_NIGHT_YES default selects the dark style; follow-system
                // and every other mode get the light one.
                val dialogBuilder =
                    if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES)
                        AlertDialog.Builder(
                            ContextThemeWrapper(
                                requireActivity(),
                                R.style.AlertDialogDark
                            )
                        )
                    else {
                        AlertDialog.Builder(
                            ContextThemeWrapper(
                                requireActivity(),
                                R.style.AlertDialogLight
                            )
                        )
                    }

                // set title and message of alert dialog
                dialogBuilder.setTitle("Sign in Successful")
                    .setMessage(text)
                    // if the dialog is cancelable
                    .setCancelable(true)
                    // positive button text and action
                    .setPositiveButton("Ok", AlertDismissListener)

                // create dialog box
                dialogBuilder.create()
                // show alert dialog
                dialogBuilder.show()

                //passive renew counter
                sharedPref.edit()
                    .putInt("informRenewal", 3)
                    .apply()

                //register account on server
                serverDataHelper.registerAccount(googleAccount!!)
                // Signed in successfully, show authenticated UI.
                requireView().findViewById<CardView>(R.id.sign_in_button).visibility = View.GONE
            } catch (e: ApiException) {
                // The ApiException status code indicates the detailed failure reason.
                Log.w("sign in", "signInResult:failed code=" + e.statusCode)
            }

        }
    }

    /**
     * Inflates without attaching; the fragment manager adds the view to container itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_exercise, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The helpers are built first because the observer, the high score text and both click
     * listeners below read them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sessionState = AdCounter(requireContext())
        preferenceHelper = PrefsStore(lifecycleActivity)
        serverDataHelper = AccountSyncHelper(requireActivity())
        // Null when nobody is signed in; this decides whether the sign-in card stays visible and
        // what the challenge card does.
        googleAccount = AppUtils.getSignedInAccount(lifecycleActivity)

        // Starts empty; the observer below fills it once the DAO emits.
        exerciseAdapter = ExampleAdapter(requireActivity(), ArrayList())
        requireView().findViewById<RecyclerView>(R.id.rv_exercise_topic)
            .setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rv_exercise_topic).layoutManager =
            LinearLayoutManager(lifecycleActivity)
        requireView().findViewById<RecyclerView>(R.id.rv_exercise_topic).adapter =
            exerciseAdapter

        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed and start
        // again for a new view.
        viewModel.workRepository.exerciseDao.getLessonExercises()
            .observe(viewLifecycleOwner, object : androidx.lifecycle.Observer<List<ExerciseData>> {
                override fun onChanged(exercises: List<ExerciseData>?) {
                    if (exercises != null) {
                        // Each emission replaces the adapter data and the click handler together,
                        // so clicks resolve against the list on screen; the cast needs the emitted
                        // list to be an ArrayList.
                        exerciseAdapter.setExamples(exercises as ArrayList<ExerciseData>)
                        exerciseAdapter.notifyDataSetChanged()
                        exerciseAdapter.setClickListener(ExerciseItemClickHandler(this@ExerciseFragment, exercises))
                    }
                }
            })
        //set personal score
        requireView().findViewById<TextView>(R.id.tv_highscore_value_challenge).text =
            preferenceHelper.challengeScore.toString()
        //hide the sign in view when signed in
        if (googleAccount != null) {
            requireView().findViewById<CardView>(R.id.sign_in_button).visibility = View.GONE
        }

        requireView().findViewById<CardView>(R.id.sign_in_button).setOnClickListener {
            // Configure sign-in to request the user's ID, email address, and basic
            // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build()
            // Build a GoogleSignInClient with the options specified by gso.
            val mGoogleSignInClient: GoogleSignInClient = GoogleSignIn.getClient(requireActivity(), gso)
            val signInIntent: Intent = mGoogleSignInClient.signInIntent
            // Started from the fragment, so the result returns to this fragment's onActivityResult
            // under code 2.
            startActivityForResult(signInIntent, 2)
        }
        // Reads the cached googleAccount at click time; with none, a sign-in-required dialog is
        // shown instead of the challenge.
        requireView().findViewById<CardView>(R.id.cv_expert_challenge).setOnClickListener {
            if (googleAccount != null) {
                startActivityForResult(
                    Intent(
                        lifecycleActivity,
                        CalviTorActivity::class.java
                    ), 3
                )
                // Advanced right after the launch, once per challenge start.
                sessionState.advanceCount()
            } else {
                // The prompt also sets informRenewal to 3 in the default preferences, just as a
                // successful sign-in does.
                val sharedPref = requireActivity().getSharedPreferences(
                    PreferenceManager.getDefaultSharedPreferencesName(
                        requireActivity()
                    ), Context.MODE_PRIVATE
                )
                val title = resources.getString(R.string.signin_required)
                val text = resources.getString(R.string.signin_required_desc)
                // Same dark-or-light choice as the sign-in success dialog.
                val dialogBuilder =
                    if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES)
                        AlertDialog.Builder(
                            ContextThemeWrapper(
                                requireActivity(),
                                R.style.AlertDialogDark
                            )
                        )
                    else {
                        AlertDialog.Builder(
                            ContextThemeWrapper(
                                requireActivity(),
                                R.style.AlertDialogLight
                            )
                        )
                    }

                // set title and message of alert dialog
                dialogBuilder.setTitle(title)
                    .setMessage(text)
                    // if the dialog is cancelable
                    .setCancelable(true)
                    // positive button text and action
                    .setPositiveButton("Ok", AlertDismissListener)

                // create dialog box
                dialogBuilder.create()
                // show alert dialog
                dialogBuilder.show()

                //passive request renewal on signing in
                sharedPref.edit()
                    .putInt("informRenewal", 3)
                    .apply()
            }
        }
    }

    companion object {
        /**
         * uniqueId is passed under the "uniqueId" key, alongside lessonId and sublessonId.
         */
        fun startQuestionScreen(
            exerciseFragment: ExerciseFragment,
            lessonId: Int,
            sublessonId: Int,
            unitName: String?,
            uniqueId: Int
        ) {
            // Launched with startActivity, so no result comes back to onActivityResult; a null
            // unitName is passed on unchanged.
            val intent =
                Intent(exerciseFragment.lifecycleActivity, QuestionScreen::class.java)
            intent.putExtra("lessonId", lessonId)
            intent.putExtra("sublessonId", sublessonId)
            intent.putExtra("uniqueId", uniqueId)
            intent.putExtra("unitName", unitName)
            exerciseFragment.startActivity(intent)
        }

        /**
         * Puts id under the lessonId key and sends no sublessonId, unlike startQuestionScreen.
         */
        fun startSubtopicExercise(
            exerciseFragment: ExerciseFragment,
            id: Int,
            unitName: String?,
            uniqueId: Int
        ) {
            val intent =
                Intent(
                    exerciseFragment.lifecycleActivity,
                    SubtopicExercise::class.java
                ).apply {
                    putExtra("lessonId", id)
                    putExtra("uniqueId", uniqueId)
                    putExtra("unitName", unitName)
                }
            exerciseFragment.startActivity(intent)
        }
    }
}
