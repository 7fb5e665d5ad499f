package com.welrovex.habittracker.craft.your.tasks

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * Reads and drives what the app shows through Compose semantics (the ui-test libraries are not
 * served here): every window's texts and content descriptions, and clicks on them.
 */
object ScreenDriver {
    /** Lets the main looper, Room's threads and the splash delay move on. */
    fun settle(times: Int = 30) = repeat(times) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }

    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global)
        @Suppress("UNCHECKED_CAST")
        return (views as List<View>).toList()
    }

    private fun composeRoots(view: View): List<ViewRootForTest> = when {
        view is ViewRootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)

    private fun roots() = windows().flatMap(::composeRoots).map { it.semanticsOwner.unmergedRootSemanticsNode }

    private fun nodes(): List<SemanticsNode> = roots().flatMap(::all)

    private fun SemanticsNode.labels(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
            listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text)

    fun texts(): List<String> = nodes().flatMap { it.labels() }

    fun has(label: String) = texts().any { it == label }

    /** Settles until [done] holds or 10 s of real time have passed (Room, DataStore and the store work off
     *  the main thread, slower on a loaded machine); whether it holds. */
    fun eventually(done: () -> Boolean): Boolean {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) settle(5)
        return done()
    }

    fun <T> awaitEquals(expected: T, actual: () -> T) {
        eventually { actual() == expected }
        assertEquals(expected, actual())
    }

    fun shows(label: String) = assertTrue("$label in ${texts()}", eventually { has(label) })

    fun gone(label: String) = assertTrue("$label still in ${texts()}", eventually { !has(label) })

    /**
     * Clicks the nearest clickable node at or above the one labelled [label]. Until [saved] holds, the
     * main thread runs only what is due, with no frames (so no animation or screen change moves on): a
     * save that a screen's exit animation outlasts on a device is not cut short by the test's faster clock.
     */
    fun click(label: String, index: Int = 0, saved: () -> Boolean = { true }) {
        var node: SemanticsNode? = nodes().filter { label in it.labels() }.getOrNull(index)
            ?: throw AssertionError("No \"$label\" on screen: ${texts()}")
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        checkNotNull(node) { "\"$label\" is not clickable" }.config[SemanticsActions.OnClick].action!!.invoke()
        val until = System.currentTimeMillis() + 10_000
        ShadowChoreographer.setPaused(true)
        while (!saved() && System.currentTimeMillis() < until) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        ShadowChoreographer.setPaused(false)
        settle()
    }

    // Unclipped, so that nodes scrolled out of view still have their place.
    private fun SemanticsNode.centre() = positionInRoot + Offset(size.width / 2f, size.height / 2f)

    /**
     * The clickable node beside the last one labelled [label] (dialogs come last): its pair among
     * its siblings, else the nearest node laid out like it (a folded section has no size), on
     * screen and then in the tree.
     */
    private fun beside(label: String): SemanticsNode {
        val all = roots().map(::all).lastOrNull { window -> window.any { label in it.labels() } }
            ?: throw AssertionError("No \"$label\" on screen: ${texts()}")
        val index = all.indexOfLast { label in it.labels() }
        val node = all[index]
        // Labels and their buttons come in pairs among the siblings: (box, text) or (text, button).
        node.parent?.children?.let { siblings ->
            fun clickable(i: Int) = siblings.getOrNull(i)?.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null }
            val at = siblings.indexOfFirst { it.id == node.id }
            val before = clickable(at - 1)
            val after = clickable(at + 1)
            val buttonFirst = clickable(siblings.lastIndex) == null
            (if (buttonFirst) before ?: after else after ?: before)?.let { return it }
        }
        val ancestors = generateSequence(node.parent) { it.parent }.map { it.id }.toSet()
        return all.withIndex()
            .filter { (_, it) -> it.id != node.id && it.id !in ancestors && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .minWithOrNull(compareBy({ (_, it) -> (it.size.width == 0) != (node.size.width == 0) }, { (_, it) -> (it.centre() - node.centre()).getDistance() }, { (i, _) -> if (i < index) (index - i).toDouble() else i - index + 0.5 }))
            ?.value ?: throw AssertionError("Nothing clickable beside \"$label\"")
    }

    /** Clicks the unlabelled button (a check box, an icon) that sits beside [label]. */
    fun clickBeside(label: String) {
        beside(label).config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    /** Whether the check box beside [label] is ticked. */
    fun isTicked(label: String) = beside(label).config.getOrNull(SemanticsProperties.ToggleableState) == ToggleableState.On

    /** Types into the text field labelled [label] (inside it, as a placeholder, or just above it). */
    fun type(label: String, text: String) {
        val all = nodes()
        val at = all.indexOfLast { label in it.labels() }
        if (at < 0) throw AssertionError("No \"$label\" on screen: ${texts()}")
        val field = generateSequence(all[at]) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null }
            ?: all.drop(at).first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString(text))
        settle()
    }
}
