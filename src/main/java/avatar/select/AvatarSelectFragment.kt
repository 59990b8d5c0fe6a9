/*
 * Shows avatar images in a grid of SPAN_COUNT columns, passes the tapped image's URL to a
 * listener, then dismisses itself. populateUI collects the view model's image list while the view
 * is at least STARTED. It copies each emission into imageList, the same list the adapter reads,
 * and redraws the adapter. A child click takes the URL at that position from this list, so a tap
 * made before any listener is set selects nothing but still dismisses.
 */
package avatar.select

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import app.bindingutils.OnItemClickListener
import app.bindingutils.getCmsString
import app.bindingutils.setOnChildClickListener
import app.databinding.ListScreenBindingBase
import com.torrorix.hotdeals.ui.DataBindingFragment as BaseBindingFragment
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.ui.myProfile.avatar.AvatarSelectViewModel
import com.torrorix.hotdeals.util.SpacingDecoration
import kotlinx.coroutines.launch
import res.Dimen
import res.LayoutIds

class AvatarSelectFragment: BaseBindingFragment<ListScreenBindingBase>() {

    interface OnImageSelectedListener {
        fun onImageSelected(imageUrl: String)
    }


     /**
      * The view model is scoped to this fragment but built with the activity's default factory.
      */
     private val viewModel:AvatarSelectViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })

     /**
      * The adapter holds this same instance, so replacing its contents changes what the grid
      * shows.
      */
     val imageList = ArrayList<String>()

     val avatarSelectAdapter = AvatarSelectAdapter(imageList)

     private var onImageSelectedListener: OnImageSelectedListener? = null

    fun setOnImageSelectedListener(onImageSelectedListener: OnImageSelectedListener) {
        this.onImageSelectedListener = onImageSelectedListener
    }

    override fun getContentLayoutResId() = LayoutIds.avatar_select_bottom_sheet

    override fun getPageManager() = PageManager.PROFILEPAGEMANAGER

    override fun populateUI(rootView: View) {
        mBinding?.apply {
            titleText.text = this@AvatarSelectFragment.getCmsString("profile.image.title.avatar.list")
        }
        lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts from a fresh collect
            // when it returns.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED){
                viewModel.imageList.collect{
                    imageList.clear()
                    imageList.addAll(it)
                    // The whole list is replaced, so every item is redrawn.
                    avatarSelectAdapter.notifyDataSetChanged()
                }
            }
        }

        val layoutManager = GridLayoutManager(this.context, SPAN_COUNT)
        mBinding?.apply {
            recyclerView.apply {
                this.layoutManager = layoutManager
                adapter = avatarSelectAdapter
                addItemDecoration(SpacingDecoration(resources.getDimension(Dimen.avatarSpacing).toInt()))
                setOnChildClickListener(object : OnItemClickListener {
                    override fun onItemClick(position: Int, view: View) {
                        // Position is the adapter index. With three columns, position 4 is the
                        // middle cell of the second row, imageList[4].
                        onImageSelectedListener?.onImageSelected(imageList[position])
                        this@AvatarSelectFragment.dismiss()
                    }

                })
            }
        }
    }

    companion object {
        /**
         * Number of grid columns.
         */
        const val SPAN_COUNT = 3
        fun newInstance() = AvatarSelectFragment()
    }

}
