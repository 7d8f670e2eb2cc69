package com.welvelia.androidtv.rmcsport.app.infocard

import com.dalrera.android.tv.live.model.Channel
import com.dalrera.android.tv.live.model.Program
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the selected channel and program and observes the details of the program
 * 
 */
class ProgramFlowCollector(private val infoCard: InfoCardFragment) : FlowCollector<Pair<Channel?, Program?>> {

    override suspend fun emit(value: Pair<Channel?, Program?>) {
        handleProgram(value)
    }

    /**
     * The channel is ignored, and a null program leaves the current observation untouched.
     */
    private fun handleProgram(channelWithProgram: Pair<Channel?, Program?>) {

        // The old observer is removed before new data is set, so it follows only the latest
        // program; viewLifecycleOwner throws if no view exists.
        channelWithProgram.second?.let { program: Program ->

            // stop observing the current program details
            infoCard.accessProgramDetailsData?.removeObserver(infoCard.accessProgramDetailsObserver)

            // get program details
            infoCard.setProgramDetailsData(infoCard.accessInfoCardViewModel.getProgramDetails(program))

            // observe program details data
            infoCard.accessProgramDetailsData?.observe(infoCard.viewLifecycleOwner, infoCard.accessProgramDetailsObserver)
        }
    }
}
