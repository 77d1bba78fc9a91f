package com.daltaria.radioibiawebapp;

/**
 * Settings for the whole app. The static final primitives and strings are compile-time constants,
 * so other classes copy their values in when compiled. After changing one, rebuild every class
 * that reads it.
 */
public class Config {

    //ENDEREÇOS WEB
    public static final String RADIO_STREAM_URL = "http://stream.example:6156/";
    /**
     * Keep the trailing slash. Noticias appends "ApiRadio.php" and "upload/" straight onto this
     * value, with no separator of its own.
     */
    public static final String ADMIN_PANEL_URL = "http://radio.example/";
    public static final String URL_IMAGE_AGENDA = "http://radio.example/upload/img_agenda/";
    public static final String URL_IMAGE_EQUIPE = "http://radio.example/upload/img_equipe/";
    /**
     * Unlike the final fields above, the fields from here to POLITICA_URL are not final. Any code
     * can reassign them at runtime, and readers see the current value rather than a compiled-in
     * copy.
     */
    public static String INSTAGRAM_URL = "https://www.instagram.com/exampleradio/";
    public static String FACEBOOK_URL = "https://www.facebook.com/exampleradio/";
    public static String TWITTER_URL ="https://twitter.com/exampleradio";
    public static String WHATSAPP_URL ="http://api.whatsapp.com/send?1=pt_BR&phone=+5500000000000";
    /**
     * YOUTUBE_URL and TV_URL currently hold the same address. They are separate fields, so
     * changing one leaves the other as it is.
     */
    public static String YOUTUBE_URL ="http://tv.example/live/playlist.m3u8";
    public static String TV_URL ="http://tv.example/live/playlist.m3u8";
    public static String programa = "http://radio.example/public/programacao-loc.php";
    public static String SITE_URL = "https://site.example/";
    public static String POLITICA_URL ="http://radio.example/politica.php";


    /**
     * The EXIBIR_BT_* flags are separate from the EXIBIR_* group below. Setting a flag in one
     * group does not change its namesake in the other.
     */
    public static final boolean EXIBIR_BT_INSTAGRAM = true;
    public static final boolean EXIBIR_BT_FACEBBOK = true;
    public static final boolean EXIBIR_BT_TWITTER = true;
    public static final boolean EXIBIR_BT_WHATSAPP = false;
    public static final boolean EXIBIR_BT_YOUTUBE = true;
    public static final boolean EXIBIR_BT_PROGAMACAO = false;
    public static final boolean EXIBIR_BT_NOTICIAS = false;
    public static final boolean EXIBIR_BT_MURAL = false;
    public static final boolean EXIBIR_BT_TV = false;
    public static final boolean EXIBIR_BT_SITE = false;

    /**
     * Menu Siabela
     */
    public static final boolean EXIBIR_INSTAGRAM = false;
    /**
     * Every flag in this group is false. Because they are constants, code guarded by a false flag
     * can be dropped when the app is compiled.
     */
    public static final boolean EXIBIR_FACEBOOK = false;
    public static final boolean EXIBIR_TWITTER = false;
    public static final boolean EXIBIR_WHATSAPP = false;
    public static final boolean EXIBIR_NOTICIAS = false;
    public static final boolean EXIBIR_PROGRAMA = false;
    public static final boolean EXIBIR_RECADOS = false;
    public static final boolean EXIBIR_PROGRAMACAO = false;
    public static final boolean EXIBIR_TV_MENU = false;
    public static final boolean EXIBIR_SITE_MENU = false;
    public static final boolean EXIBIR_EQUIPE = false;
    public static final boolean EXIBIR_PROMOCOES = false;


    //Duração da tela de inicializacão
    public static final int SPLASH_SCREEN_DURATION = 3000; // 3 segundos

    //Define se o aplicativo irá iniciar o som automaticamente após iniciar ou não
    //Se verdadeiro o player é iniciado.
    public static final boolean ENABLE_AUTO_PLAY = true;

    //Define se exibe ou não a imagem do programa no player
    public static final boolean ENABLE_ALBUM_ART = true;

    //Defina a largura da borda da arte do Album
    public static final int ALBUM_ART_BORDER_WIDTH = 0;

    //Defina os cantos arredondados da arte do Album
    public static final int ALBUM_ART_CORNER_RADIUS = 7;

    //habilitar ou desabilitar a barra de volume
    //If TRUE  - Exibe a barra do controle de volume
    //If FALSE - Não exibe
    public static final boolean ENABLE_VOLUME_BAR = false;

    //Define o volume padrão
    public static final int DEFAULT_VOLUME = 8;

    //definir se a imagem, nome em vez de texto de esboço preto será exibida.
    //If TRUE  - Exibe
    //If FALSE - Não Exibe
    public static final boolean ENABLE_CIRCULAR_IMAGE_PADRAO = false;

    //definir se a imagem de programação será exibida em circular vez da quadrada.
    //If TRUE  - Exibirá
    //If FALSE - Não Exibirá
    public static final boolean ENABLE_CIRCULAR_IMAGE_PROGAMACAO = false;

    //definir se a imagem circular ou quadrada que será exibida nos detalhes do álbum.
    //If TRUE  - será exibida
    //If FALSE - Não será exibida
    public static final boolean ENABLE_CIRCULAR_IMAGE_ALBUM_ART = false;

    // Define se o menu do painel de administração é visível ao usuario
    // Defina como FALSE se não desejar usar este painel.
    public static final boolean ENABLE_ADMIN_PANEL = true;

    /**
     * Configurações do ANÚNCIO ADMOB
     */
    //Defina para verdadeiro se você deseja que o Banner de anúncio seja exibido
    public static final boolean ENABLE_ADMOB_BANNER = false;

    //Defina para verdadeiro se você deseja que o Anúncio Intercidual seja exibido na caixa de seleção de aberturas.
    public static final boolean ENABLE_ADMOB_INTERSTITIAL_ON_DRAWER_SELECTION= false;

    //Defina como true se o anúncio Interstitial deve ser exibido durante o início do aplicativo
    public static final boolean ENABLE_ADMOB_INTERSTITIAL_ON_LOAD= false;

    //Defina como true se o anúncio Interstitial deve ser exibido ao Tocar na música.
    public static final boolean ENABLE_ADMOB_INTERSTITIAL_ON_PLAY= false;

    //Define o número de vezes que você deseja que o anúncio ADMOB INTERSTITIAL seja exibido no Play da música.
    public static final int ADMOB_INTERSTITIAL_ON_PLAY_INTERVAL = 3;



}
