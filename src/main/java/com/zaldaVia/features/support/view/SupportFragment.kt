/*
 * Fragment that lists support tiles and opens a tile's action through openActionUrl. On view
 * creation it reads the launch type and wires the three toolbar buttons through
 * SupportFragmentClickListener. It then fills the adapter with placeholder rows from SupportCache,
 * starts observing and asks the view model for tiles. A successful tile event replaces the
 * placeholders. Any tile posted to the view model's service data, which the adapter also holds, is
 * opened the same way. A pending tile type, kept across recreation in the saved state, is consumed
 * on the first successful load to open that tile directly.
 */
package com.zaldaVia.features.support.view

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.BaseFragment
import com.zaldaVia.enums.LaunchType
import com.zaldaVia.features.services.view.WalletNavigationActivity
import com.zaldaVia.features.support.data.local.model.SupportCache
import com.zaldaVia.features.support.data.network.response.Tile
import com.zaldaVia.features.support.viewmodel.SupportEvent
import com.zaldaVia.features.support.viewmodel.SupportViewModel
import com.zaldaVia.mobile.databinding.FragmentSupportBinding
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.openActionUrl
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Help topics: the support tiles from the server; a tile opens its action URL. Started by
 * WalletNavigationActivity, optionally with the tile type to open at once.
 */
class SupportFragment : BaseFragment() {
    /**
     * Set in onCreateView. Reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentSupportBinding
    /**
     * Created in onViewCreated before observe() runs, so the observers always find it set.
     */
    private lateinit var adapter: SupportAdapter
    /**
     * Koin's viewModel delegate scopes it to this fragment, so it outlives configuration changes.
     */
    private val viewModel: SupportViewModel by viewModel()
    private val appUtils: AppUtils by inject()
    private val appPreferences: AppPreferences by inject()
    private val analyticsHelper: AnalyticsHelper by inject()
    private val retrofitUtils: RetrofitUtils by inject()
    /**
     * Kept when the arguments carry no launch_type or carry a value of another type.
     */
    private var launchType: LaunchType = LaunchType.WALLET_NAVIGATION
    /**
     * The tile type to open once tiles load. It is set to null on the first successful load, so
     * the tile opens only once.
     */
    private var supportTileType: String? = null

    companion object {
        /**
         * Both values go into the arguments bundle. A null supportTileType is stored as null and
         * read back as null in onCreate.
         */
        fun getInstance(launchType: LaunchType, supportTileType: String? = null) =
            SupportFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("launch_type", launchType)
                    putString("support_tile_type", supportTileType)
                }
            }

        @JvmStatic
        fun onCancelClick(fragment: SupportFragment, view: View?) {
            // Cancel and back both defer to the activity's back handling, so they behave the same.
            fragment.requireActivity().onBackPressed()
        }

        @JvmStatic
        fun onBackNavClick(fragment: SupportFragment, view: View?) {
            fragment.requireActivity().onBackPressed()
        }

        /**
         * The cast throws ClassCastException if the host activity is not a
         * WalletNavigationActivity.
         */
        @JvmStatic
        fun onNotificationClick(fragment: SupportFragment, view: View?) {
            (fragment.requireActivity() as WalletNavigationActivity).launchNotificationFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes precedence over the arguments. So after recreation, a tile type that
        // was already consumed, and saved as null, is not replayed from the original arguments.
        supportTileType = (savedInstanceState ?: arguments)?.getString("support_tile_type")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the pending tile type, null once consumed, for onCreate to read back.
        outState.putString("support_tile_type", supportTileType)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSupportBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { args ->
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getSerializable("launch_type", LaunchType::class.java)
            } else {
                args.getSerializable("launch_type") as? LaunchType
            })?.let { launchType = it }
        }
        binding.cancelBtn.setOnClickListener(SupportFragmentClickListener(this, 0))
        binding.backNav.setOnClickListener(SupportFragmentClickListener(this, 1))
        binding.homeNotification.setOnClickListener(SupportFragmentClickListener(this, 2))
        adapter = SupportAdapter(viewModel)
        binding.supportRecyclerView.adapter = adapter
        // Loading rows show until the tiles arrive.
        adapter.updateTiles(SupportCache().items)
        observe()
        // This runs on every view creation, so returning from the back stack requests the tiles
        // again.
        viewModel.getTiles()
    }

    private fun observe() {
        // Observing with viewLifecycleOwner stops updates when the view is destroyed and starts
        // them again with the next view.
        viewModel.tilesEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                is SupportEvent.OnSuccessTileReceived -> {
                    // The received tiles pass through a new SupportCache, and a fresh ArrayList
                    // copy replaces the placeholder rows.
                    adapter.updateTiles(ArrayList(SupportCache().onTileDataReceived(event.tiles)))
                    // A launch for one tile type opens that tile's action straight away.
                    supportTileType?.let { type ->
                        supportTileType = null
                        // Only the first tile with a matching tileType is opened. If none matches,
                        // nothing opens, and the pending type has still been cleared.
                        event.tiles.firstOrNull { it.tileType == type }?.let { openTile(it) }
                    }
                }

                is SupportEvent.ShowBottomDialogPopUp ->
                    DialogUtils.showBottomPopUp(requireActivity(), event.message)

                is SupportEvent.ResponseError, is SupportEvent.APIError ->
                    DialogUtils.showServerErrorPopup(requireActivity())

                null -> {}
            }
        }
        // Each tile emitted here is opened just like the auto-opened tile.
        viewModel.service.observe(viewLifecycleOwner) { tile -> openTile(tile) }
    }

    private fun openTile(tile: Tile) {
        // Passes the tile's action type, action URL and header title. requireActivity throws
        // IllegalStateException if the fragment is no longer attached.
        openActionUrl(
            tile.actionType,
            tile.actionUrl,
            tile.headerTitle,
            requireActivity(),
            appUtils,
            appPreferences,
            analyticsHelper,
            retrofitUtils,
        )
    }
}
