/*
 * Builds three consent-screen payloads from JSON text written into the code and turns each one
 * into a PrivacyDataResponse with Gson, so callers get model objects without any network or
 * storage access. Each function stands alone: it assembles one JSON string, creates a default Gson
 * and returns the parsed result. There is no shared state and no required call order, and repeated
 * calls give equal but separate objects. All three payloads have the same shape: a title, header,
 * footer, display flag and a consentQuestions array. They differ in question count and flags: five
 * questions with every value false, one question with both values true, and six questions whose
 * currentValue is always true. The JvmName annotation makes Java callers see these functions as
 * static methods of a ConsentResponses class.
 */
@file:JvmName("ConsentResponses")

package privacy.consent

import androidx.annotation.RestrictTo
import com.dalrera.android.services.privacy.model.PrivacyDataResponse
import com.google.gson.Gson

/**
 * The library-scope restriction lets Android lint flag calls to this function from outside the
 * library; the restriction is checked by lint only, not at run time.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
fun loadFirstLayer(): PrivacyDataResponse {
    val stringResponse =
        "{\n" +
                "    \"title\": \"Nous avons à cœur de protéger les données vous concernant.\",\n" +
                "    \"header\": \"La protection de vos données à caractère personnel est un élément essentiel de notre relation. Cette dernière est fondée sur un principe de transparence visant à respecter votre vie privée conformément à la règlementation en vigueur. Avec votre accord, nos partenaires et nous-mêmes souhaitons collecter et traiter des données à caractère personnel vous concernant, dans le but de réaliser des analyses statistiques sur l’usage de nos services et mieux cerner vos attentes, vous conseiller des offres personnalisées et adapter les contenus publicitaires à vos centres d'intérêts et localisations.\\nA l’aide des boutons présentés, vous pouvez «\u00a0Tout accepter\u00a0», «\u00a0Continuer sans accepter\u00a0», ou gérer plus finement vos choix. Vous pouvez également consulter la liste de nos partenaires.\\nCes choix seront associés à votre ligne Veltis ou Korra, ou votre compte 100% Digital, quel que soit le terminal utilisé, et s’appliqueront aux traitements que nous ferons des données générées lors de l’utilisation de nos services. Pour de plus amples informations vous pouvez consulter notre politique de confidentialité.\\nVos choix seront conservés au maximum 13 mois. Vous pourrez à tout moment les modifier dans le menu «\u00a0Gérer mes données personnelles\u00a0» de l’application ou «\u00a0Infos Perso\u00a0» de votre espace client.\",\n" +
                "    \"footer\": \"\",\n" +
                "    \"display\": false,\n" +
                "    \"consentQuestions\": [\n" +
                "        {\n" +
                "            \"typeConsent\": \"TRAFIC\",\n" +
                "            \"currentValue\": false,\n" +
                "            \"label\": \"1\",\n" +
                "            \"shortQuestion\": \"Offres Veltis personnalisées, émises par Veltis\",\n" +
                "            \"longQuestion\": \"Je donne mon accord pour recevoir des offres Veltis ou Korra personnalisées en fonction de l'usage de mes services, incluant les programmes TV visualisés.\",\n" +
                "            \"about\": \"Ces offres pourront vous être proposées par différents canaux (email, SMS, appel téléphonique, réseaux sociaux) selon les choix exprimés sur votre espace client.\",\n" +
                "            \"defaultValue\": false,\n" +
                "            \"creationDate\": \"2025-01-20T09:39:54.834+00:00\",\n" +
                "            \"consentExpired\": false\n" +
                "        },\n" +
                "        {\n" +
                "            \"typeConsent\": \"STATS\",\n" +
                "            \"currentValue\": false,\n" +
                "            \"label\": \"1\",\n" +
                "            \"shortQuestion\": \"Statistiques connaissance clients\",\n" +
                "            \"longQuestion\": \"Je donne mon accord pour que mes données, dont mes données d'usage incluant les programmes TV visualisés, permettent à Veltis de mieux comprendre mes attentes et affiner la connaissance de sa base clients en général.\",\n" +
                "            \"about\": \"\",\n" +
                "            \"defaultValue\": false,\n" +
                "            \"creationDate\": \"2025-01-20T09:39:54.834+00:00\",\n" +
                "            \"consentExpired\": false\n" +
                "        },\n" +
                "        {\n" +
                "            \"typeConsent\": \"TIERS\",\n" +
                "            \"currentValue\": false,\n" +
                "            \"label\": \"1\",\n" +
                "            \"shortQuestion\": \"Offres de tiers personnalisées, émises par Veltis ou ses partenaires\",\n" +
                "            \"longQuestion\": \"Je donne mon accord pour recevoir des offres ou communications de Veltis et de ses partenaires, selon mes données de localisation du réseau Veltis et le nombre de visites des lieux retenus par ceux-ci, ou mes centres d'intérêt.\",\n" +
                "            \"about\": \"Ce consentement s’inscrit en particulier dans le cadre du programme PromosLive Veltis. Sur cette base, le programme PromosLive Veltis permet aux clients d’offres mobiles Veltis de recevoir par SMS/MMS des bons plans de Veltis et de ses partenaires, en fonction de leur fréquentation des lieux où ces offres sont proposées.\\nPar exemple, si un client bénéficiant de ce programme se rend dans un centre commercial, il pourra se voir proposer par SMS/MMS les bons plans disponibles dans ce centre commercial au moment de sa visite. De même, une collectivité peut transmettre des informations municipales, par exemple relatives à la voirie, sur la base de la fréquentation du quartier concerné.\\nLe réseau mobile Veltis permet en effet de détecter un téléphone portable lorsque celui-ci entre dans une zone de couverture radio.\\nAucune donnée personnelle n'est transmise aux annonceurs.\",\n" +
                "            \"defaultValue\": false,\n" +
                "            \"creationDate\": \"2025-01-20T09:39:54.834+00:00\",\n" +
                "            \"consentExpired\": false\n" +
                "        },\n" +
                "        {\n" +
                "            \"typeConsent\": \"PUBCIB\",\n" +
                "            \"currentValue\": false,\n" +
                "            \"label\": \"1\",\n" +
                "            \"shortQuestion\": \"Offres de tiers personnalisées, émises par des tiers\",\n" +
                "            \"longQuestion\": \"Je donne mon accord pour que mes données, dont mes données d'usage incluant les programmes TV visualisés, permettent d'adapter à mes centres d'intérêt, les publicités de tiers.\",\n" +
                "            \"about\": \"Ce choix est sans conséquence sur le volume de publicité.\",\n" +
                "            \"defaultValue\": false,\n" +
                "            \"creationDate\": \"2025-01-20T09:39:54.834+00:00\",\n" +
                "            \"consentExpired\": false\n" +
                "        },\n" +
                "        {\n" +
                "            \"typeConsent\": \"STATAG\",\n" +
                "            \"currentValue\": false,\n" +
                "            \"label\": \"1\",\n" +
                "            \"shortQuestion\": \"Statistiques agrégées après croisement avec données\u00a0de partenaires\",\n" +
                "            \"longQuestion\": \"Je donne mon accord pour que mes données, incluant les programmes TV visualisés, soient croisées avec celles de partenaires de Veltis ou Korra à des fins de statistiques agrégées.\",\n" +
                "            \"about\": \"\",\n" +
                "            \"defaultValue\": false,\n" +
                "            \"creationDate\": \"2025-01-20T09:39:54.834+00:00\",\n" +
                "            \"consentExpired\": false\n" +
                "        }\n" +
                "    ]\n" +
                "}"
    // A default Gson is used. Keys with no matching field in PrivacyDataResponse are skipped, and
    // fields whose key is missing are left as Gson leaves them, which is null for reference types.
    val gson = Gson()
    // fromJson maps keys to fields by name through reflection and keeps array order, so the parsed
    // list runs TRAFIC, STATS, TIERS, PUBCIB, STATAG. Malformed text would throw a
    // JsonSyntaxException, and nothing here catches it, so it would reach the caller. Gson does
    // not enforce Kotlin non-null types, so a missing key can still leave null in a field declared
    // non-null.
    return gson.fromJson(stringResponse, PrivacyDataResponse::class.java)
}

/**
 * Returns a one-question payload for the RECO type. Its currentValue and defaultValue are both
 * true, the reverse of the all-false questions in loadFirstLayer, and its label is "2" where the
 * first layer always uses "1".
 */
fun loadRecoLayer(): PrivacyDataResponse {
    // Unlike every other question in this file, the RECO entry has no shortQuestion or
    // longQuestion key. Whatever fields would receive those keys stay unset after parsing, so
    // screens built on this result must cope with their absence. The about key is present but
    // empty, and display is false, as in loadFirstLayer.
    val stringResponse =
        "{\n" +
                "    \"title\": \"Un univers personnalisé\",\n" +
                "    \"header\": \"Vous ne souhaitez pas bénéficier de recommandations TV basées sur vos usages ? RDV dans la rubrique Plus > Recommandation, pour désactiver la fonction.\",\n" +
                "    \"footer\": \"\",\n" +
                "    \"display\": false,\n" +
                "    \"consentQuestions\": [\n" +
                "        {\n" +
                "            \"typeConsent\": \"RECO\",\n" +
                "            \"currentValue\": true,\n" +
                "            \"label\": \"2\",\n" +
                "            \"about\": \"\",\n" +
                "            \"defaultValue\": true,\n" +
                "            \"creationDate\": \"2025-01-20T09:41:31.984+00:00\",\n" +
                "            \"consentExpired\": false\n" +
                "        }\n" +
                "    ]\n" +
                "}"
    // Same parsing path as loadFirstLayer: a new default Gson per call and no exception handling
    // around it.
    val gson = Gson()
    // The parsed consentQuestions list has exactly one element, the RECO entry, so indexing past
    // position zero would fail.
    return gson.fromJson(stringResponse, PrivacyDataResponse::class.java)
}

/**
 * Returns the six-question payload, the only one whose display flag is true. Every question in it
 * already carries a currentValue of true.
 */
fun loadManageChoices(): PrivacyDataResponse {
    // Five entries carry lastPresentationDate, lastModificationDate and collectDate keys that the
    // other two payloads never have. SMARTWIFI has none of them, and it is also the only question
    // here with defaultValue true and label "2". Timestamps here write the offset as +0100 or
    // +0200, while the other two functions use +00:00, so any code that parses creationDate must
    // accept both forms. The footer holds text here instead of being empty, and the header
    // contains \\n escapes that become newlines after parsing.
    val stringResponse =
        "{\n" +
                "  \"title\": \"Gérer mes choix\",\n" +
                "  \"header\": \"Vous pouvez ci-dessous modifier les choix que vous avez préalablement exprimés. ( ! MOCKED DATA ! )\\nTraitement des données à caractère personnel me concernant - J'accepte les finalités de traitement détaillées ci-dessous :\",\n" +
                "  \"footer\": \"Ces choix seront conservés 13 mois au maximum. Vous pouvez à tout moment les modifier en revenant dans ce menu de l’application, ou dans votre espace client.\",\n" +
                "  \"display\": true,\n" +
                "  \"consentQuestions\": [\n" +
                "    {\n" +
                "      \"typeConsent\": \"PUBCIB\",\n" +
                "      \"currentValue\": true,\n" +
                "      \"label\": \"1\",\n" +
                "      \"shortQuestion\": \"Offres de tiers personnalisées, émises par des tiers\",\n" +
                "      \"longQuestion\": \"Je donne mon accord pour que mes données, dont mes données d'usage incluant les programmes TV visualisés, permettent d'adapter à mes centres d'intérêt, les publicités de tiers.\",\n" +
                "      \"about\": \"Ce choix est sans conséquence sur le volume de publicité.\",\n" +
                "      \"defaultValue\": false,\n" +
                "      \"creationDate\": \"2019-10-29T16:11:59.146+0100\",\n" +
                "      \"lastPresentationDate\": \"2023-09-28T13:45:39.086+0200\",\n" +
                "      \"lastModificationDate\": \"2023-09-28T13:45:39.104+0200\",\n" +
                "      \"collectDate\": \"2023-09-13T11:45:29.850+0200\",\n" +
                "      \"consentExpired\": false\n" +
                "    },\n" +
                "    {\n" +
                "      \"typeConsent\": \"STATAG\",\n" +
                "      \"currentValue\": true,\n" +
                "      \"label\": \"1\",\n" +
                "      \"shortQuestion\": \"Statistiques agrégées après croisement avec données\u00a0de partenaires\",\n" +
                "      \"longQuestion\": \"Je donne mon accord pour que mes données, incluant les programmes TV visualisés, soient croisées avec celles de partenaires de Veltis ou Korra à des fins de statistiques agrégées.\",\n" +
                "      \"about\": \"\",\n" +
                "      \"defaultValue\": false,\n" +
                "      \"creationDate\": \"2019-12-03T16:11:46.560+0100\",\n" +
                "      \"lastPresentationDate\": \"2023-09-28T13:45:39.086+0200\",\n" +
                "      \"lastModificationDate\": \"2023-09-28T13:45:39.104+0200\",\n" +
                "      \"collectDate\": \"2023-09-13T11:45:29.850+0200\",\n" +
                "      \"consentExpired\": false\n" +
                "    },\n" +
                "    {\n" +
                "      \"typeConsent\": \"SMARTWIFI\",\n" +
                "      \"currentValue\": true,\n" +
                "      \"label\": \"2\",\n" +
                "      \"shortQuestion\": \"Fonctionnalité Smart WiFi\",\n" +
                "      \"longQuestion\": \"Votre espace client mentionne que vous vous êtes opposé à ce que Veltis conserve l’historique détaillé des connexions Wifi à votre box pendant 15 jours à des fins d’amélioration de la qualité de service et diagnostic de connectivité (fonctionnalité Smart WiFi). Si vous souhaitez mettre en œuvre la fonctionnalité Smart WiFi vous pouvez annuler votre opposition initiale en cliquant ci-dessous.\",\n" +
                "      \"about\": \"\",\n" +
                "      \"defaultValue\": true,\n" +
                "      \"creationDate\": \"2023-09-28T13:45:39.289+0200\",\n" +
                "      \"consentExpired\": false\n" +
                "    },\n" +
                "    {\n" +
                "      \"typeConsent\": \"TRAFIC\",\n" +
                "      \"currentValue\": true,\n" +
                "      \"label\": \"1\",\n" +
                "      \"shortQuestion\": \"Offres Veltis personnalisées, émises par Veltis\",\n" +
                "      \"longQuestion\": \"Je donne mon accord pour recevoir des offres Veltis ou Korra personnalisées en fonction de l'usage de mes services, incluant les programmes TV visualisés.\",\n" +
                "      \"about\": \"Ces offres pourront vous être proposées par différents canaux (email, SMS, appel téléphonique, réseaux sociaux) selon les choix exprimés sur votre espace client.\",\n" +
                "      \"defaultValue\": false,\n" +
                "      \"creationDate\": \"2020-06-24T21:24:21.148+0200\",\n" +
                "      \"lastPresentationDate\": \"2023-09-28T13:45:39.086+0200\",\n" +
                "      \"lastModificationDate\": \"2023-09-28T13:45:39.104+0200\",\n" +
                "      \"collectDate\": \"2023-09-28T13:45:39.086+0200\",\n" +
                "      \"consentExpired\": false\n" +
                "    },\n" +
                "    {\n" +
                "      \"typeConsent\": \"STATS\",\n" +
                "      \"currentValue\": true,\n" +
                "      \"label\": \"1\",\n" +
                "      \"shortQuestion\": \"Statistiques connaissance clients\",\n" +
                "      \"longQuestion\": \"Je donne mon accord pour que mes données, dont mes données d'usage incluant les programmes TV visualisés, permettent à Veltis de mieux comprendre mes attentes et affiner la connaissance de sa base clients en général.\",\n" +
                "      \"about\": \"\",\n" +
                "      \"defaultValue\": false,\n" +
                "      \"creationDate\": \"2021-03-22T13:21:04.236+0100\",\n" +
                "      \"lastPresentationDate\": \"2023-09-28T13:45:39.086+0200\",\n" +
                "      \"lastModificationDate\": \"2023-09-28T13:45:39.104+0200\",\n" +
                "      \"collectDate\": \"2023-09-13T11:45:29.850+0200\",\n" +
                "      \"consentExpired\": false\n" +
                "    },\n" +
                "    {\n" +
                "      \"typeConsent\": \"TIERS\",\n" +
                "      \"currentValue\": true,\n" +
                "      \"label\": \"1\",\n" +
                "      \"shortQuestion\": \"Offres de tiers personnalisées, émises par Veltis ou ses partenaires\",\n" +
                "      \"longQuestion\": \"Je donne mon accord pour recevoir des offres ou communications de Veltis et de ses partenaires, selon mes données de localisation du réseau Veltis et le nombre de visites des lieux retenus par ceux-ci, ou mes centres d'intérêt.\",\n" +
                "      \"about\": \"Ce consentement s’inscrit en particulier dans le cadre du programme PromosLive Veltis. Sur cette base, le programme PromosLive Veltis permet aux clients d’offres mobiles Veltis de recevoir par SMS/MMS des bons plans de Veltis et de ses partenaires, en fonction de leur fréquentation des lieux où ces offres sont proposées.\\nPar exemple, si un client bénéficiant de ce programme se rend dans un centre commercial, il pourra se voir proposer par SMS/MMS les bons plans disponibles dans ce centre commercial au moment de sa visite. De même, une collectivité peut transmettre des informations municipales, par exemple relatives à la voirie, sur la base de la fréquentation du quartier concerné.\\nLe réseau mobile Veltis permet en effet de détecter un téléphone portable lorsque celui-ci entre dans une zone de couverture radio.\\nAucune donnée personnelle n'est transmise aux annonceurs.\",\n" +
                "      \"defaultValue\": false,\n" +
                "      \"creationDate\": \"2020-06-18T14:36:19.036+0200\",\n" +
                "      \"lastPresentationDate\": \"2023-09-28T13:45:39.086+0200\",\n" +
                "      \"lastModificationDate\": \"2023-09-28T13:45:39.104+0200\",\n" +
                "      \"collectDate\": \"2023-09-28T13:45:39.086+0200\",\n" +
                "      \"consentExpired\": false\n" +
                "    }\n" +
                "  ]\n" +
                "}"
    // Fresh default Gson, configured exactly as in the two functions above, so field mapping and
    // missing-key handling are the same.
    val gson = Gson()
    // The returned list keeps the JSON order PUBCIB, STATAG, SMARTWIFI, TRAFIC, STATS, TIERS, so
    // index 2 holds SMARTWIFI. Code that picks questions by position rather than by typeConsent
    // would get different types than it would from loadFirstLayer, where index 2 is TIERS.
    return gson.fromJson(stringResponse, PrivacyDataResponse::class.java)
}
