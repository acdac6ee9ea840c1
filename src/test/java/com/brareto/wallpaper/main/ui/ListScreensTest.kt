/*
 * Exercises the list screens on a 360x640dp screen, tapping rows only once the RecyclerView has
 * laid them out. row() waits for the list's child count, images() builds five sample URLs on the
 * test server, and the @Before and @After steps match the account tests. The tests cover several
 * flows: a material through the task dialog to the history list, the avatar price sheet and its
 * payment choice, the avatar strip and grid, the avatar dialog's lists, and the chosen result
 * tile.
 */
package com.brareto.wallpaper.main.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.brareto.stubserver.StubServerRule
import com.brareto.wallpaper.AppStart
import com.brareto.wallpaper.common.UserSettingsStore
import com.brareto.wallpaper.main.R
import com.brareto.wallpaper.main.bean.ProgressInfoBean
import com.brareto.wallpaper.main.bean.TaskInfoBean
import com.brareto.wallpaper.main.binding.TaskItemBaseBinding
import com.brareto.wallpaper.main.binding.VipRatioBinding
import com.brareto.wallpaper.main.dialog.CreateAIAvatarDialog
import com.brareto.wallpaper.main.ui.activity.AiAvatarPayActivity
import com.brareto.wallpaper.main.ui.activity.AiAvatarProductActivity
import com.brareto.wallpaper.main.ui.activity.AiAvatarProductThumbsActivity
import com.brareto.wallpaper.main.ui.activity.HomeActivity
import com.brareto.wallpaper.main.ui.activity.ImagePreviewActivity
import com.brareto.wallpaper.main.ui.fragment.HomeFragment
import com.brareto.wallpaper.main.ui.fragment.MatIndexFragment
import com.brareto.wallpaper.pay.ui.PaymentDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The lists of the current screens on a 360x640dp screen: each job taps a row laid out on it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class ListScreensTest {
    @get:Rule
    val stub = StubServerRule()
    /**
     * Shared by the intents built in the tests below.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        // Stored before each test, so any screen that reads the accepted-protocol setting finds it
        // already set.
        UserSettingsStore.setProtocol(true)
    }

    @After
    fun stop() {
        // Lets the click debounce of the screens (one for the whole app) open again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** Row [index] as laid out on screen, once the list has drawn it. */
    private fun RecyclerView.row(index: Int): View {
        // childCount counts only the rows laid out on the 640dp screen, not adapter items. An
        // index past what fits would never satisfy the wait.
        stub.idleUntil { childCount > index }
        return getChildAt(index)
    }

    /**
     * Five URLs, avatar1.png to avatar5.png, under the test server's /files/samples path.
     */
    private fun images() = ArrayList((1..5).map { "${stub.server.url}/files/samples/avatar$it.png" })

    @Test
    fun aMaterialRowOpensTheTaskDialogWhoseRowsMakeTheTaskThatTheHistoryRowOpens() {
        stub.emailLogin()
        // The controller is kept for the pause and resume after the wait screen.
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = controller.get()
        // The second material, whose weight is 0.35.
        val materials = home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<MatIndexFragment>().single().binding.listView
        materials.row(1).performClick()
        stub.idleUntil { home.findViewById<View?>(R.id.keywordList) != null }
        // The second keyword row and the third ratio row are chosen before the task is started.
        home.findViewById<RecyclerView>(R.id.keywordList).row(1).performClick()
        home.findViewById<RecyclerView>(R.id.ratioList).row(2).performClick()
        // A ratio row's binding holds each of its views under that view's own name.
        val ratio = DataBindingUtil.bind<VipRatioBinding>(home.findViewById<RecyclerView>(R.id.ratioList).getChildAt(0))!!
        assertEquals(listOf(R.id.ratioIcon, R.id.vipFlag, R.id.ratioText), listOf(ratio.ratioIcon, ratio.vipFlag, ratio.ratioText).map { it.id })
        assertEquals("0.35", home.findViewById<TextView>(R.id.styleWeightText).text.toString())
        home.findViewById<View>(R.id.startTask).performClick()
        // peekNextStartedActivity waits without consuming the start; nextStartedActivity then
        // takes it.
        stub.idleUntil { shadowOf(home).peekNextStartedActivity() != null }
        assertEquals(WaitActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        // Back from the wait screen, the me tab's history shows the task.
        controller.pause().resume()
        home.binding.bottomGroup.check(R.id.me)
        val row = home.findViewById<RecyclerView>(R.id.gridList).row(0)
        // The login prompt stays hidden because the session from emailLogin is active.
        assertFalse(home.findViewById<View>(R.id.tvLogin).isShown)
        val task = DataBindingUtil.getBinding<TaskItemBaseBinding>(row)!!.jobBean!!.taskInfo
        assertEquals("樱花树下的少女", task.text)
        // Width and height are joined as "WxH" so a single assertion checks both.
        assertEquals("768x448", "${task.width}x${task.height}")
        row.performClick()
        assertEquals(WaitActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun anAvatarPackageRowIsPaidThroughASheetShowingItsPriceAndTheChosenWay() {
        stub.emailLogin()
        val pay = Robolectric.buildActivity(AiAvatarPayActivity::class.java).setup().get()
        // The second price row is chosen before confirming.
        pay.binding.priceList.row(1).performClick()
        pay.binding.confirmButton.performClick()
        stub.idleUntil { pay.supportFragmentManager.findFragmentByTag("PaymentDialog") != null }
        val sheet = (pay.supportFragmentManager.findFragmentByTag("PaymentDialog") as PaymentDialog).binding
        // AppStart.texts collects the sheet's texts; the price must appear among them.
        assertTrue(AppStart.texts(sheet.root).contains("￥25.00"))
        // WeChat is preselected when the sheet opens.
        assertTrue(sheet.clWeChatPay.isSelected && !sheet.clAliPay.isSelected)

        // The earlier confirm click started the debounce, so a second passes before the next
        // click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        sheet.clAliPay.performClick()
        stub.idleUntil { sheet.clAliPay.isSelected }
        assertFalse(sheet.clWeChatPay.isSelected)
    }

    @Test
    fun anAvatarStripRowTurnsTheGalleryToIt() {
        val intent = Intent(app, AiAvatarProductActivity::class.java).putExtra("imageUrls", images())
        val info = Robolectric.buildActivity(AiAvatarProductActivity::class.java, intent).setup().get()
        // Tapping the third thumbnail must turn the gallery to page 2.
        info.binding.thumbList.row(2).performClick()
        assertEquals(2, info.binding.imagePager.currentItem)
    }

    @Test
    fun theAvatarGridHasThreeColumnsAndARowOpensThePreviewAtIt() {
        val intent = Intent(app, AiAvatarProductThumbsActivity::class.java).putExtra("imageUrls", images())
        val thumbs = Robolectric.buildActivity(AiAvatarProductThumbsActivity::class.java, intent).setup().get()
        val grid = thumbs.binding.gridView
        // With three columns, the fourth cell starts the second line. It shares the first cell's
        // left edge and lies below the third cell.
        val fourth = grid.row(3)
        assertEquals(grid.getChildAt(0).left, fourth.left)
        assertTrue(fourth.top > grid.getChildAt(2).bottom)
        fourth.performClick()
        val started = shadowOf(thumbs).nextStartedActivity
        assertEquals(ImagePreviewActivity::class.java.name, started.component!!.className)
        // The preview receives the tapped position as "index".
        assertEquals(3, started.getIntExtra("index", -1))
    }

    @Test
    fun theAvatarDialogShowsItsIntroductionAndExampleRows() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val dialog = CreateAIAvatarDialog()
        dialog.show(home.supportFragmentManager)
        // rightList exists only once the dialog's content has loaded.
        stub.idleUntil { dialog.view?.findViewById<RecyclerView>(R.id.rightList) != null }
        val view = dialog.requireView()
        val introduction = view.findViewById<RecyclerView>(R.id.gridList)
        // row(1) waits until each of the three lists has laid out at least two rows.
        introduction.row(1)
        view.findViewById<RecyclerView>(R.id.rightList).row(1)
        view.findViewById<RecyclerView>(R.id.badList).row(1)
        (introduction.parent as View).findViewById<View>(R.id.confirm).performClick()
        assertEquals(1, view.findViewById<ViewPager>(R.id.viewPager).currentItem)
    }

    @Test
    fun aResultTileRowIsMarkedChosen() {
        // One result entry with four tile ids. The task is built locally with taskHandleStatus 3
        // and target 1.
        val tiles = ProgressInfoBean.ProgressResInfoBean(images()[0], arrayListOf("1", "2", "3", "4"))
        val bean = TaskInfoBean(taskId = "t1", taskHandleStatus = 3, processInfoList = arrayListOf(ProgressInfoBean(resInfo = arrayListOf(tiles), target = 1)))
        val intent = Intent(app, PreviewDetailActivity::class.java).putExtra("bean", bean)
        val list = Robolectric.buildActivity(PreviewDetailActivity::class.java, intent).setup().get().binding.recyclerView
        // Waits until all four tiles are laid out.
        list.row(3)
        // The first tile starts marked. After the third is clicked, only the third is marked.
        assertTrue(list.getChildAt(0).findViewById<View>(R.id.rl_bg).isShown)
        list.getChildAt(2).performClick()
        stub.idleUntil { list.getChildAt(2).findViewById<View>(R.id.rl_bg).isShown }
        assertFalse(list.getChildAt(0).findViewById<View>(R.id.rl_bg).isShown)
    }
}
