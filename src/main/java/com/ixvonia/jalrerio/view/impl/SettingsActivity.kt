/*
 * A settings screen that acts as the passive view for a presenter. onCreate inflates the binding,
 * builds a SettingsPresenter from two repositories, an image source and this activity, asks it to
 * load the profile, and routes the six clickable rows to presenter calls. The presenter answers
 * through the SettingsView methods: filling text fields, showing snackbars, opening edit dialogs,
 * a country picker, the image picker or a Custom Tab. Dialog results go back to the presenter, and
 * the picker subscription is kept so onDestroy can release it.
 */
package com.ixvonia.jalrerio.view.impl

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.jalrerio.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import app.contract.SettingsContract
import app.databinding.ActivitySettingsBinding
import app.ui.UiHelpersKt.dpToPx
import app.ui.UiHelpersKt.hide
import app.ui.UiHelpersKt.refreshBannerAd
import gun0912.tedimagepicker.builder.TedRxImagePicker
import gun0912.tedimagepicker.builder.type.MediaType
import io.reactivex.internal.observers.BiConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleCreate
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import model.Country
import app.chat.ProfileDataCallback
import app.chat.SettingsPresenter
import app.support.ConfigRepository
import app.support.ExifImageSource
import app.support.UserProfileRepository
import app.jalrerio.view.CallbackAdapter
import app.jalrerio.view.CountryPickerClickListener
import app.jalrerio.view.EditTextDialogFragment
import app.jalrerio.view.SelectedPositionListener
import app.jalrerio.view.WallpaperAdapter
import app.ui2.SettingsView
import reflection.ReflectionHelpers

/**
 * Implements SettingsView so the presenter can drive the UI, and View.OnClickListener so one
 * onClick serves every settings row registered in onCreate.
 */
class SettingsActivity : AppCompatActivity(), SettingsView, View.OnClickListener {

    // Not private: CallbackAdapter shows its snackbar on the root.
    lateinit var binding: ActivitySettingsBinding

    /**
     * Assigned in onCreate; any view method that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: SettingsContract

    /**
     * Stays null until openImagePicker runs, and each later call overwrites it with the newest
     * observer.
     */
    private var pickerObserver: BiConsumerSingleObserver<*>? = null

    /**
     * Lazy so the adapter is built on first use, after onCreate has set presenter; building it
     * when the field is initialised would read the lateinit presenter too early and throw.
     */
    private val adapterLazy by lazy {
        WallpaperAdapter(presenter)
    }

    /**
     * Hides only the profile rows (image, name, description and their label); the country,
     * wallpaper, terms and privacy rows stay visible.
     */
    override fun showSignedOut() {
        hide(binding.userImage)
        hide(binding.editImageProfile)
        hide(binding.userNameLayout)
        hide(binding.userDescriptionLayout)
        hide(binding.profileLabel)
    }

    override fun openImagePicker() {
        val builder = TedRxImagePicker.Builder(WeakReference(this))
        builder.mediaType = MediaType.IMAGE
        builder.titleResId = R.string.selectImage
        builder.buttonTextResId = R.string.done
        // SingleCreate runs ProfileDataCallback as its source only when something subscribes, so
        // nothing starts here; it starts on the subscribe call below.
        val single = ReflectionHelpers.observeOnSingle(SingleCreate<Any>(ProfileDataCallback(builder)))
        // The picked Uri goes to the presenter, a failure to a snackbar.
        val observer = BiConsumerSingleObserver<Any>(CallbackAdapter(this, 1))
        single.subscribe(observer)
        // Kept so onDestroy can pass the same observer to disposeQuietly.
        pickerObserver = observer
    }

    override fun showDescription(description: String) {
        binding.descriptionValue.setText(description)
    }

    override fun showImageUpdateError() {
        Snackbar.make(binding.root, R.string.updateUserimageError, Snackbar.LENGTH_LONG).show()
    }

    override fun showUserImage(image: String) {
        binding.userImage.setImageURI(image)
    }

    override fun openUrl(url: String) {
        // Opens the URL in a Custom Tab tinted with the app colours; OR-ing 0xFF000000 forces a
        // fully opaque alpha, so a colour value of 0x00336699 becomes 0xFF336699.
        CustomTabsIntent.Builder().let { builder ->

            val color = 0xFF000000.toInt() or
                    ContextCompat.getColor(this, R.color.primary_500)
            val secondary: Int = ContextCompat.getColor(this, R.color.primary_700)

            builder.setDefaultColorSchemeParams(
                CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(color)
                    .setSecondaryToolbarColor(secondary)
                    .build()
            )
            builder.setShareState(CustomTabsIntent.SHARE_STATE_ON)
            val customIntent = builder.build()
            customIntent.intent.putExtra(
                Intent.EXTRA_REFERRER, Uri.parse(
                    StringBuilder().append("android-app://").append(packageName).toString()
                )
            )
            customIntent.launchUrl(this, Uri.parse(url))
        }
    }

    override fun showDuplicatedNameError() {
        Snackbar.make(binding.root, R.string.duplicatedUserNameError, Snackbar.LENGTH_LONG).show()
    }

    override fun showNameTooLongError() {
        Snackbar.make(binding.root, R.string.userNameTooLongError, Snackbar.LENGTH_LONG).show()
    }

    override fun showEmptyNameError() {
        Snackbar.make(binding.root, R.string.emptyNameError, Snackbar.LENGTH_LONG).show()
    }

    override fun showDescriptionTooLongError() {
        Snackbar.make(binding.root, R.string.userDescriptionTooLongError, Snackbar.LENGTH_LONG).show()
    }

    override fun showLoadingError() {
        Snackbar.make(binding.root, R.string.loadingError, Snackbar.LENGTH_LONG).show()
    }

    /**
     * The list scrolls horizontally and uses the lazily built adapter, so the presenter can call
     * refreshWallpaper without caring whether the RecyclerView exists yet.
     */
    override fun setUpWallpapers() {
        val horizontalLayoutManager = LinearLayoutManager(this,
            RecyclerView.HORIZONTAL, false)
        binding.chatWallpaperRecycler.run {
            layoutManager = horizontalLayoutManager
            addItemDecoration(object : RecyclerView.ItemDecoration() {

                val outerSpacing = dpToPx(16, this@SettingsActivity)
                val innerSpacing = dpToPx(8, this@SettingsActivity)

                // Wider spacing before the first and after the last item
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)

                    // With 5 items, position 0 gets 16dp left and 8dp right, position 4 gets 8dp
                    // and 16dp, and 1 to 3 get 8dp on both sides. Neighbours are therefore 16dp
                    // apart, the same as the outer edges.
                    parent.getChildAdapterPosition(view).let { position ->

                        when (position) {
                            0 -> {
                                outRect.left = outerSpacing
                                outRect.right = innerSpacing
                            }
                            else -> {
                                // Reached only when position is not 0, so a single-item list takes
                                // the first branch and gets 16dp left and 8dp right. A position of
                                // -1 (NO_POSITION) matches neither branch here and gets inner
                                // spacing.
                                parent.adapter?.itemCount!!.let { childCount ->
                                    when (position) {
                                        childCount - 1 -> {
                                            outRect.left = innerSpacing
                                            outRect.right = outerSpacing
                                        }
                                        else -> {
                                            outRect.left = innerSpacing
                                            outRect.right = innerSpacing
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            })
            // Says adapter changes do not resize the RecyclerView itself, so the single-item
            // updates from refreshWallpaper do not force a relayout of the parent.
            setHasFixedSize(true)
            adapter = adapterLazy
        }
    }

    override fun refreshWallpaper(position: Int) {
        // Rebinds just this row through the same adapter instance that setUpWallpapers attached.
        adapterLazy.notifyItemChanged(position)
    }

    override fun hideProgress() = binding.progressIndicator.hide()

    override fun showProgress() = binding.progressIndicator.show()

    override fun showDescriptionUpdateError() {
        Snackbar.make(binding.root, R.string.updateUserDescriptionError, Snackbar.LENGTH_LONG).show()
    }

    /**
     * Settings reach EditTextDialogFragment through its arguments bundle, using the same keys as
     * editUserName. The description gets 300 characters, 5 lines and a null keyDigits, where the
     * name passes an allowed-character set.
     */
    override fun editDescription(description: String) {
        val title = getString(R.string.userDescription)
        val message = getString(R.string.chooseUserDescriptionMessage)
        val hint = getString(R.string.userDescription)
        val positiveButton = getString(R.string.update)
        val dialog = EditTextDialogFragment()
        val bundle = Bundle()
        bundle.putString("title", title)
        bundle.putString("message", message)
        bundle.putString("hint", hint)
        bundle.putString("editText", description)
        bundle.putString("positiveButton", positiveButton)
        bundle.putInt("keyMaxLenght", 300)
        bundle.putInt("keyLines", 5)
        bundle.putString("keyDigits", null)
        dialog.arguments = bundle
        // The callback is set on the instance, not in the bundle; entered text goes straight to
        // the presenter, which owns any further checks.
        dialog.onTextEntered = { newDescription: String ->
            presenter.changeDescription(newDescription)
        }
        dialog.show(supportFragmentManager, "dialog")

    }

    override fun selectCountry(selectedCountryCode: String, list: List<Country>) {
        val strings = list.map {
            it.countryName
        }.toTypedArray()

        // Gives -1 when the code is not in the list; setSingleChoiceItems then checks no row, and
        // the shared position also starts at -1.
        val selected = list.indexOfFirst {
            it.countryCode == selectedCountryCode
        }

        // The same IntRef goes to both SelectedPositionListener and CountryPickerClickListener, so
        // a position written by one is read by the other. It starts at the pre-checked row.
        val selectedPosition = Ref.IntRef()
        selectedPosition.element = selected

        val dialogBuilder = MaterialAlertDialogBuilder(this, 0)
        dialogBuilder.setSingleChoiceItems(strings, selected, SelectedPositionListener(selectedPosition))
        dialogBuilder.setTitle(R.string.selectCountry)
        // The positive button reads the shared position and looks it up in this same list. Cancel
        // has a null listener, so it only dismisses.
        dialogBuilder.setPositiveButton(R.string.save,
                CountryPickerClickListener(
                    this,
                    list,
                    selectedPosition
                )
            ).setNegativeButton(R.string.cancel, null).show()
    }

    override fun showCountry(countrySelected: Country) {
        binding.countryValue.setText(countrySelected.countryName)
    }

    /**
     * Same dialog setup as editDescription, but capped at 30 characters with keyLines 0 and an
     * allowed-character set.
     */
    override fun editUserName(userName: String) {
        val title = getString(R.string.chooseUserName)
        val message = getString(R.string.chooseUserNameMessage)
        val hint = getString(R.string.userName)
        val positiveButton = getString(R.string.update)
        val dialog = EditTextDialogFragment()
        val bundle = Bundle()
        bundle.putString("title", title)
        bundle.putString("message", message)
        bundle.putString("hint", hint)
        bundle.putString("editText", userName)
        bundle.putString("positiveButton", positiveButton)
        bundle.putInt("keyMaxLenght", 30)
        bundle.putInt("keyLines", 0)
        // User names are limited to ASCII letters and digits
        bundle.putString("keyDigits", "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ")
        dialog.arguments = bundle
        dialog.onTextEntered = { newUserName: String ->
            presenter.changeUserName(newUserName)
        }
        // Both edit dialogs use the tag "dialog", so supportFragmentManager cannot tell them apart
        // by tag.
        dialog.show(supportFragmentManager, "dialog")
    }

    override fun showUserName(name: String) {
        binding.nameValue.setText(name)
    }

    /**
     * The result must be set before finish() so the calling activity receives RESULT_OK.
     */
    override fun finishWithResult() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings)
        presenter = SettingsPresenter(
            UserProfileRepository(),
            ConfigRepository(this),
            ExifImageSource(this),
            this
        )
        // The "createName" extra defaults to false when the starting intent omits it.
        presenter.loadProfile(intent.getBooleanExtra("createName", false))

        binding.editImageProfile.setOnClickListener(this)
        binding.userNameLayout.setOnClickListener(this)
        binding.userDescriptionLayout.setOnClickListener(this)
        binding.termsAndConditionsLayout.setOnClickListener(this)
        binding.privacyLayout.setOnClickListener(this)
        binding.trendingLayout.setOnClickListener(this)
        // The back arrow finishes without setResult, so the caller gets the default
        // RESULT_CANCELED unless finishWithResult ran first.
        binding.toolbar.setNavigationOnClickListener { finish() }

        refreshBannerAd(binding.banner, this)
    }

    /**
     * Matches by reference against the bound views; a click from any other view matches no branch
     * and does nothing.
     */
    override fun onClick(view: View) {
        when {
            view === binding.userDescriptionLayout -> presenter.loadDescription()
            view === binding.userNameLayout -> presenter.loadUserName()
            view === binding.editImageProfile -> presenter.pickProfileImage()
            view === binding.termsAndConditionsLayout -> presenter.loadTerms()
            view === binding.privacyLayout -> presenter.loadPrivacyPolicy()
            view === binding.trendingLayout -> presenter.showCountryDialog()
        }
    }

    /**
     * The presenter is told first, then the observer kept by openImagePicker is passed to
     * disposeQuietly; it is still null if the picker was never opened.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
        ReflectionHelpers.disposeQuietly(pickerObserver)
    }

    companion object
}
