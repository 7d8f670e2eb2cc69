package com.dalrera.android.sport.cdn.ws;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import model.MultiSessionWsOffer;

import fb.f;
import fb.s_2;

import java.util.List;

import retrofit2.Response;

public interface MultiSessionService {

    /**
     * The path has no leading slash. The version argument carries the same name as the {version}
     * placeholder in it.
     */
    @f(value = "conf/multisession/{version}.json")
    @Nullable
    Object getMultiSession(@s_2(value = "version") @NotNull String version, @NotNull kotlin.coroutines.Continuation<? super Response<List<MultiSessionWsOffer>>> continuation);
}
