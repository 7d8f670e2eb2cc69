/*
 * Converts CMS web-service responses into the app's home and offers models. The public toHomeData
 * and toCmsOffersData are the entry points used by CmsDataService, and each fans out to private
 * helpers, one per section or list item. Most helpers copy fields one to one through builders. A
 * null section maps to a null model, and a null event, slide or logo list maps to an empty list.
 * The offers list is the exception: a null list stays null. The object holds no state, so calls
 * are independent of each other.
 */
package com.dalrera.android.sport.cms.util

import app.emission.ConfigResponse
import app.emission.CtaLinks
import app.emission.EventInfo
import app.emission.EventSection
import app.emission.Logo
import app.emission.LogoGroup
import app.emission.PriceOption
import app.emission.Slide
import app.emission.SlideSection
import com.dalrera.android.sport.cms.model.homeprospect.HomeData
import com.dalrera.android.sport.cms.model.homeprospect.HomeEvent
import com.dalrera.android.sport.cms.model.homeprospect.HomeGeneral
import com.dalrera.android.sport.cms.model.homeprospect.HomeLame1
import com.dalrera.android.sport.cms.model.homeprospect.HomeLame4
import com.dalrera.android.sport.cms.model.homeprospect.HomeLame5
import com.dalrera.android.sport.cms.model.homeprospect.HomeLameWithLogos
import com.dalrera.android.sport.cms.model.homeprospect.HomeLogo
import com.dalrera.android.sport.cms.model.homeprospect.HomeSlide
import com.dalrera.android.sport.cms.model.offers.CmsOffer
import com.dalrera.android.sport.cms.model.offers.CmsOfferGeneral
import com.dalrera.android.sport.cms.model.offers.CmsOffersData
import offer.model.OffersResponse
import offer.model.ProductOffer
import offer.model.ProviderBranding
import org.slf4j.LoggerFactory

object CmsDataMapper {

    private val LOG = LoggerFactory.getLogger(CmsDataMapper::class.java)

    /**
     * Copies every event field as is, except displayEndDate, which becomes the model's end date.
     */
    private fun toHomeEvent(cmsEvent: EventInfo): HomeEvent {
        return HomeEvent.builder()
            .setType(cmsEvent.type)
            .setBackgroundImageUrl(cmsEvent.backgroundImageUrl)
            .setBackgroundImageMobileUrl(cmsEvent.backgroundImageMobileUrl)
            .setBackgroundVideoUrl(cmsEvent.backgroundVideoUrl)
            .setCompetitionLogo(cmsEvent.competitionLogo)
            .setEmissionLogo(cmsEvent.emissionLogo)
            .setEmissionName(cmsEvent.emissionName)
            .setTeam1Label(cmsEvent.team1Label)
            .setTeam1ImageUrl(cmsEvent.team1ImageUrl)
            .setTeam2Label(cmsEvent.team2Label)
            .setTeam2ImageUrl(cmsEvent.team2ImageUrl)
            .setMatchStartDate(cmsEvent.matchStartDate)
            .setEmissionStartDate(cmsEvent.emissionStartDate)
            .setEndDate(cmsEvent.displayEndDate)
            .setCounter(cmsEvent.counter)
            .setEventLabel(cmsEvent.eventLabel)
            .setEventDescription(cmsEvent.eventDescription)
            .build()
    }

    /**
     * Keeps the source order and returns an empty list, never null, when the CMS sends no events.
     */
    private fun toHomeEvents(cmsHomeData: List<EventInfo>?): List<HomeEvent> {

        val homeEvents = ArrayList<HomeEvent>()

        cmsHomeData?.let {
            for (cmsEvent in cmsHomeData) {
                homeEvents.add(toHomeEvent(cmsEvent))
            }
        }

        return homeEvents
    }

    /**
     * A missing section yields null, so the home model can carry absent sections rather than empty
     * ones.
     */
    private fun toHomeGeneral(cmsHomeGeneral: CtaLinks?): HomeGeneral? {
        if (cmsHomeGeneral == null) {
            return null
        }

        return HomeGeneral.builder().apply {
            setLogoUrl(cmsHomeGeneral.logoUrl)
            setCtaLoginUrl(cmsHomeGeneral.ctaLoginUrl)
            setCtaRegisterUrl(cmsHomeGeneral.ctaRegisterUrl)
        }.build()
    }

    private fun toHomeLame1(cmsHomeLame1: EventSection?): HomeLame1? {
        if (cmsHomeLame1 == null) {
            return null
        }
        // The event list is always non-null here, even when the section has no events.
        return HomeLame1.builder()
            .setLogoUrl(cmsHomeLame1.logoUrl)
            .setDefaultBackgroundImageUrl(cmsHomeLame1.defaultBackgroundImageUrl)
            .setEventList(toHomeEvents(cmsHomeLame1.events))
            .build()
    }

    /**
     * Maps the price section, renaming fields on the way: price becomes the price in centimes, and
     * labelPrice1, labelPrice2 and labelPrice3 become the frequency, price and binding labels.
     */
    private fun toHomeLame4(cmsHomeLame4: PriceOption?): HomeLame4? {
        if (cmsHomeLame4 == null) {
            return null
        }

        return HomeLame4.builder().apply {
            setLogoUrl(cmsHomeLame4.logoUrl)
            setTitle(cmsHomeLame4.title)
            setLabel(cmsHomeLame4.label)
            setPriceInCentimes(cmsHomeLame4.price)
            setFrequencyLabel(cmsHomeLame4.labelPrice1)
            setPriceLabel(cmsHomeLame4.labelPrice2)
            setBindingLabel(cmsHomeLame4.labelPrice3)
            setBackgroundImageUrl(cmsHomeLame4.backgroundImageUrl)
            setBackgroundImageMobileUrl(cmsHomeLame4.backgroundImageMobileUrl)
        }.build()

    }

    private fun toHomeLame5(cmsHomeLame5: SlideSection?): HomeLame5? {
        if (cmsHomeLame5 == null) {
            return null
        }

        return HomeLame5.builder().apply {
            setLogoUrl(cmsHomeLame5.logoUrl)
            setBackgroundImageUrl(cmsHomeLame5.backgroundImageUrl)
            setSlideList(toHomeSlides(cmsHomeLame5.slides))
        }.build()

    }

    /**
     * Shared by two home sections, lame2 and lame3, which use the same logo-group shape.
     */
    private fun toHomeLameWithLogos(cmsLameWithLogos: LogoGroup?): HomeLameWithLogos? {
        if (cmsLameWithLogos == null) {
            return null
        }

        return HomeLameWithLogos.builder().apply {
            setLogoUrl(cmsLameWithLogos.logoUrl)
            setTitle(cmsLameWithLogos.title)
            setLabel(cmsLameWithLogos.label)
            setBackgroundImageUrl(cmsLameWithLogos.backgroundImageUrl)
            setBackgroundPatternImageUrl(cmsLameWithLogos.backgroundPatternImageUrl)
            setLogoList(toHomeLogos(cmsLameWithLogos.logos))
        }.build()

    }

    private fun toHomeLogo(cmsLogo: Logo): HomeLogo {

        val builder = HomeLogo.builder().apply {
            setImageUrl(cmsLogo.imageUrl)
            setLogoLabel(cmsLogo.logoLabel)
        }
        return builder.build()

    }

    private fun toHomeLogos(cmsHomeLogoList: List<Logo>?): List<HomeLogo> {

        val homeLogoList = ArrayList<HomeLogo>()
        if (cmsHomeLogoList != null) {

            // logos without an image are skipped
            for (cmsLogo in cmsHomeLogoList) {
                // The check runs on the mapped HomeLogo, so only a null imageUrl drops an entry;
                // every kept logo keeps its source order.
                if (toHomeLogo(cmsLogo).imageUrl != null) {
                homeLogoList.add(toHomeLogo(cmsLogo))}
            }
        }

        return homeLogoList
    }

    private fun toHomeSlide(cmsSlide: Slide): HomeSlide {

        // Slide fields lose their slide prefix: slideDescription, slideImageUrl and slideTitle
        // become description, image URL and title.
        return HomeSlide.builder()
            .setDescription(cmsSlide.slideDescription)
            .setImageUrl(cmsSlide.slideImageUrl)
            .setTitle(cmsSlide.slideTitle)
            .build()

    }

    private fun toHomeSlides(cmsHomeSlideList: List<Slide>?): List<HomeSlide> {

        val homeSlideList = ArrayList<HomeSlide>()

        cmsHomeSlideList?.let {

            for (cmsSlide in cmsHomeSlideList) {
                homeSlideList.add(toHomeSlide(cmsSlide))
            }
        }
        return homeSlideList
    }

    private fun toCmsOffer(cmsOffer: ProductOffer): CmsOffer {

        // The arguments are positional, so their order must match CmsOffer's constructor; swapping
        // two arguments of the same type would still compile but fill the wrong fields.
        return CmsOffer(

            cmsOffer.titleValue,
            cmsOffer.backgroundImageUrlValue,
            cmsOffer.logoOfferValue,
            cmsOffer.frequencyLabelValue,
            cmsOffer.bindingLabelValue,
            cmsOffer.labelValue,
            cmsOffer.priceValue,
            cmsOffer.priceLabelValue,
            cmsOffer.inAppValue,
            cmsOffer.codePromoValue,
            cmsOffer.typeIdValue,
            cmsOffer.catalogIdValue,
            cmsOffer.serviceIdValue,
            cmsOffer.productIdValue,
            cmsOffer.urlTargetIdValue
        )
    }

    /**
     * Returns null for missing branding; otherwise it copies the three fields through the
     * CmsOfferGeneral builder.
     */
    private fun toCmsOfferGeneral(cmsOfferGeneral:  ProviderBranding?): CmsOfferGeneral? {

        if (cmsOfferGeneral == null) {
            return null
        }

        return CmsOfferGeneral.builder().apply {
            withLogoUrl(cmsOfferGeneral.logoUrl)
            withBackgroundImageUrl(cmsOfferGeneral.backgroundImageUrl)
            withLabel(cmsOfferGeneral.label)
        }.build()
    }

    /**
     * Unlike the home lists, a null offer list stays null rather than becoming empty, so consumers
     * of CmsOffersData must handle both null and an empty list.
     */
    private fun toCmsOffers(cmsOfferList: List<ProductOffer>?): List<CmsOffer>? {

        if (cmsOfferList == null) {
            return null
        }

        val offersList = ArrayList<CmsOffer>()

        for (offer in cmsOfferList) {
            offersList.add(toCmsOffer(offer))
        }

        return offersList
    }

    /**
     * Each section is mapped on its own, so a missing section leaves only that slot null while the
     * others are still filled. For example, a response with only general and lame5 yields a
     * HomeData whose lame1 to lame4 are null.
     */
    fun toHomeData(cmsHomeData: ConfigResponse): HomeData {
        return HomeData.builder().apply {
            setHomeGeneral(toHomeGeneral(cmsHomeData.general))
            setHomeLame1(toHomeLame1(cmsHomeData.lame1))
            setHomeLame2(toHomeLameWithLogos(cmsHomeData.lame2))
            setHomeLame3(toHomeLameWithLogos(cmsHomeData.lame3))
            setHomeLame4(toHomeLame4(cmsHomeData.lame4))
            setHomeLame5(toHomeLame5(cmsHomeData.lame5))
        }.build()

    }

    /**
     * Both parts may come out null: the branding when general is missing, and the offers when the
     * offer list is missing.
     */
    fun toCmsOffersData(cmsWsOffersData: OffersResponse): CmsOffersData {

        return CmsOffersData.builder().apply {
            setOffersGeneral(toCmsOfferGeneral(cmsWsOffersData.general))
            setOffers(toCmsOffers(cmsWsOffersData.offers))
        }.build()

    }
}
