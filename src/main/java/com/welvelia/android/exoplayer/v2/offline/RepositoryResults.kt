package com.welvelia.android.exoplayer.v2.offline

/** Device type sent by name with licence requests. */
enum class RepositoryResults {
    TABLETTE
}
