package com.dalrera.android.tv.gen8.ws.transaction.model

/**
 * One entry of a content option's `diffusionList`; nothing reads a field of it, so Gson keeps
 * only the entry.
 */
class ContentOptionDiffusionWsModel
