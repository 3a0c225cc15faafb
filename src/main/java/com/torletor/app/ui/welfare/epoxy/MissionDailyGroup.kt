package com.torletor.app.ui.welfare.epoxy

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.EpoxyListBinding
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.mirotro.academy.R

class MissionDailyGroup(context: Context) : FrameLayout(context, null, 0) {
    /**
     * Accessed in init, so the layout is in place from construction.
     */
    private val binding: EpoxyListBinding by lazy {
        LayoutInflater.from(context).inflate(R.layout.item_mission_daily_group_layout, this, false)
            .also { addView(it) }
            .let(EpoxyListBinding::bind)
    }

    private val controller = object : EpoxyController() {
        private var currentModels: List<EpoxyModel<*>>? = null

        override fun buildModels() {
            // Throws if a build runs while currentModels is null, so a list must go through the
            // controller's setModels before any build.
            add(currentModels!!)
        }

        fun setModels(newModels: List<EpoxyModel<*>>?) {
            currentModels = newModels
            requestModelBuild()
        }
    }

    private var models: List<EpoxyModel<*>> = emptyList()

    init {
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.setController(controller)
    }

    fun setModels(models: List<EpoxyModel<*>>) {
        this.models = models
    }

    /** Called by the model's post-bind: hands the stored models to the inner controller. */
    fun pushModels() {
        controller.setModels(models)
    }
}
