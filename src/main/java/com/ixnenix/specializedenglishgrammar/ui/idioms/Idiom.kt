/*
 * onCreate shows an empty list, starts the download with loadIdioms and observes the stored
 * idioms. Each database emission replaces the adapter's lists and builds new favourite and search
 * listeners around them. Filtering therefore works on the latest stored list.
 */
package com.ixnenix.specializedenglishgrammar.ui.idioms

import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.SearchView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.LoadingDialog
import app.idiom.inject.IdiomBase
import app.idiom.inject.IdiomFavoriteListener
import app.idiom.inject.IdiomSearchListener
import app.idiom.inject.IdiomsLoadCallback
import app.lesson.model.IdiomModel
import app.remote.api.ApiClient
import app.ui.adapter.IdiomListAdapter
import com.ixnenix.specializedenglishgrammar.R

/**
 * The idiom list: downloaded from the content server (stored through IdiomsLoadCallback), listed
 * from the database, searchable, each marked or unmarked as a favourite.
 */
class Idiom : IdiomBase() {

    /**
     * This holds a Lazy rather than a delegate: the view model is created on the first read of
     * value.
     */
    val viewModel = viewModels<IdiomViewModel>()
    lateinit var mIdiomAdapter: IdiomListAdapter
    val loadingProgress = LoadingDialog()

    override fun getAdUnitId(): String? = "YOUR_ADMOB_AD_UNIT_ID"

    override fun getAdContainer(): RelativeLayout? = findViewById(R.id.idiom_ad_container)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_idioms)
        // Starts empty so the list has an adapter before the stored idioms arrive.
        mIdiomAdapter = IdiomListAdapter(this, ArrayList())
        val list = findViewById<RecyclerView>(R.id.rv_idiom)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = mIdiomAdapter
        loadIdioms(this)
        viewModel.value.repository.idiomDao.getAllIdioms().observe(this, IdiomListObserver(this))
    }

    /** The stored idioms: the full list the search narrows, and the favourite toggles. */
    class IdiomListObserver(val idiom: Idiom) : Observer<List<IdiomModel>> {
        override fun onChanged(value: List<IdiomModel>) {
            // One copy is shared by both adapter lists and the search listener.
            val idioms = ArrayList(value)
            idiom.mIdiomAdapter.idiomList = idioms
            idiom.mIdiomAdapter.showingList = idioms
            idiom.mIdiomAdapter.listener = IdiomFavoriteListener(this)
            idiom.mIdiomAdapter.notifyDataSetChanged()
            // Replaced on each emission so the search works on the newest list.
            idiom.findViewById<SearchView>(R.id.idiom_search).setOnQueryTextListener(IdiomSearchListener(idioms, this))
        }
    }

    companion object {
        @JvmStatic
        fun loadIdioms(idiom: Idiom) {
            idiom.loadingProgress.show(idiom, idiom.getString(R.string.fetching_data))
            ApiClient.api.getIdioms().enqueue(IdiomsLoadCallback(idiom))
        }
    }
}
