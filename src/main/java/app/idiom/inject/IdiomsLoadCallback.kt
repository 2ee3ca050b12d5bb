/*
 * Handles the result of the Retrofit request that fetches idioms for the idiom screen. On success
 * it dismisses the progress dialog and stores any returned list in the local idiom table on the IO
 * dispatcher. It shows the server list only while the adapter's idiomList is still empty, then
 * reveals the search box. On failure it dismisses progress and shows a dialog whose Retry and
 * Cancel buttons give IdiomDialogClickListener the codes 0 and 1.
 */
package app.idiom.inject

import android.app.AlertDialog
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.SearchView

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.viewModelScope

import app.lesson.model.IdiomModel

import com.ixnenix.specializedenglishgrammar.R
import com.ixnenix.specializedenglishgrammar.ui.idioms.Idiom

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import unnamed.IdiomDialogClickListener

class IdiomsLoadCallback(
    private val idiomScreen: Idiom
) : Callback<ArrayList<IdiomModel>> {

    override fun onResponse(
        call: Call<ArrayList<IdiomModel>>,
        response: Response<ArrayList<IdiomModel>>
    ) {
        idiomScreen.loadingProgress.dismiss()
        // A null body, such as from an unsuccessful status, skips the database insert entirely.
        response.body().apply {
            if (this != null) {
                val idioms: List<IdiomModel> = this
                val viewModel = idiomScreen.viewModel.value
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.repository.idiomDao.insertAll(idioms)
                }
            }
        }
        // The server's copies carry no favourites: they fill the list only until the stored idioms arrive.
        if (idiomScreen.mIdiomAdapter.idiomList.isEmpty()) idiomScreen.mIdiomAdapter.showingList = response.body() as ArrayList<IdiomModel>
        idiomScreen.mIdiomAdapter.notifyDataSetChanged()
        idiomScreen.findViewById<SearchView>(R.id.idiom_search).visibility = View.VISIBLE
    }

    override fun onFailure(call: Call<ArrayList<IdiomModel>>, t: Throwable) {
        idiomScreen.loadingProgress.dismiss()
        val builder = AlertDialog.Builder(
            ContextThemeWrapper(
                idiomScreen, if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                    R.style.AlertDialogDark
                } else {
                    R.style.AlertDialogLight
                }
            )
        )
        // setCancelable(false) blocks back-press and outside taps, so the user must choose Retry
        // or Cancel.
        builder
            .setMessage(idiomScreen.getString(R.string.please_check_connection))
            .setTitle(idiomScreen.getString(R.string.cant_load_data))
            .setCancelable(false)
            .setPositiveButton(
                "Retry",
                IdiomDialogClickListener(
                    0,
                    idiomScreen
                )
            )
            .setNegativeButton("Cancel", IdiomDialogClickListener(1, idiomScreen))
        builder.create()
        builder.show()
    }
}
