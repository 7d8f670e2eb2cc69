package com.dalrera.android.sport.cms.ws;

import bb.l;
import bb.m;

import fb.f;
import fb.s_2;

import app.emission.ResponseEnvelope;

import kotlin.coroutines.Continuation;

import offer.model.OffersWrapper;

import retrofit2.Response;

/**
 * Each call takes a Continuation and returns the whole Response. The {consumer} path segment is
 * filled from the consumer argument.
 */
public interface CmsApiService {
    @f("api/rest/{consumer}/v3_0/home/data")
    @m
    Object getHomeData(
            @s_2("consumer") @m String consumer,
            @l Continuation<? super Response<ResponseEnvelope>> continuation
    );

    @f("api/rest/{consumer}/v3_0/extendedoffers/data")
    @m
    Object getExtendedOffers(
            @s_2("consumer") @m String consumer,
            @l Continuation<? super Response<OffersWrapper>> continuation
    );
}
