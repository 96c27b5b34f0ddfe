/*
 * Builds an in-memory table of irregular English verbs with their translations. It then restores
 * each verb's favourite flag and three per-form attempt strings from PrefManager, where each
 * column is kept as one ';'-joined string matched to verbs by list position. Query methods filter
 * that single list by level, favourite flag or search text, and sort new lists by a family key or
 * by infinitive; the choice of ordering is read from MainActivity's static PrefManager. The
 * setters write through: they change one verb, then re-serialise the whole column and hand it back
 * to PrefManager. getTest and getNivelNotaActual combine grades and cumulative level counts into a
 * question list and a label-plus-average summary.
 */
package com.belvinex.irregularverbs;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Owns the single list of Verbo objects; every list returned by the query methods holds references
 * to these same objects, so a flag changed on one of them is seen by every other method here.
 */
public class DataVerbos {
    /**
     * Used only to look up the tier label strings in getNivelNotaActual.
     */
    private Context contexto;
    /**
     * Filled once by the constructor and never replaced; its order is the position every stored
     * preference value is matched against, so new verbs must be appended, never inserted or
     * reordered, or saved favourites and attempts shift onto other verbs.
     */
    private List<Verbo> verbos;
    /**
     * Supplies and receives the four positional strings, and supplies the translation language,
     * the only-favourites flag and the percentage threshold; the ordering flag is read from
     * MainActivity.prefManager instead of this field.
     */
    private PrefManager prefManager;

    /**
     * The table must be fully built before the preference strings are read, because both the
     * default strings and the restore loop take their length from verbos.size().
     */
    public DataVerbos(Context contexto, PrefManager prefManager)
    {
        this.contexto = contexto;
        this.prefManager = prefManager;

        verbos = new ArrayList<>();
        // Each entry passes infinitive, past and participle, then translations in Spanish, German,
        // French, Russian and Portuguese, then three integers; the last integer rises by one per
        // entry and so equals the entry's position in the list.
        verbos.add(new Verbo ("Arise", "Arose", "Arisen", "Surgir, levantarse",
                "hervorgehen, sich ergeben", "S'elever", "возникать", "erguer, levantar",
                4, 3, 0));

        verbos.add(new Verbo ("Awake", "Awoke", "Awoken", "Despertarse",
                "erwachen", "S'eveiller", "будить; проснуться", "acordar, despertar",
                5, 3, 1));

        verbos.add(new Verbo ("Be", "Was / Were", "Been", "Ser, estar",
                "sein", "Etre", "быть", "ser, estar",
                4, 1, 2));

        verbos.add(new Verbo ("Bear", "Bore", "Borne / Born", "Soportar",
                "ausbringen, ausüben", "Porter", "нести; родить", "suportar, aguentar",
                5, 3, 3));

        verbos.add(new Verbo ("Beat", "Beat", "Beaten", "Golpear, vencer",
                "schlagen, besiegen", "Battre", "бить", "bater, espancar",
                4, 2, 4));

        verbos.add(new Verbo ("Become", "Became", "Become", "Llegar a ser, convertirse",
                "werden", "Devenir", "стать, сделаться", "tornar-se",
                2, 1, 5));

        verbos.add(new Verbo ("Begin", "Began", "Begun", "Empezar",
                "beginnen, anfangen", "Commencer", "начать", "começar, iniciar",
                7, 2, 6));

        verbos.add(new Verbo ("Bend", "Bent", "Bent", "Doblar",
                "abbiegen", "Courber, plier", "согнуть(ся)", "curvar, entortar",
                1, 2, 7));

        verbos.add(new Verbo ("Bet", "Bet", "Bet", "Apostar",
                "wetten", "Parier", "ставка", "apostar",
                0, 2, 8));

        verbos.add(new Verbo ("Bid", "Bid", "Bid", "Pujar",
                "bieten", "Offrir", "предлагать(цену); умолять, просить",
                "oferecer, licitar", 0, 3, 9));

        verbos.add(new Verbo ("Bind", "Bound", "Bound", "Atar, encuadernar",
                "binden, abbinden", "Lier", "связать", "atar, amarrar, obrigar",
                1, 3, 10));

        verbos.add(new Verbo ("Bite", "Bit", "Bitten", "Morder",
                "beißen", "Mordre", "кусать", "morder",
                4, 2, 11));

        verbos.add(new Verbo ("Bleed", "Bled", "Bled", "Sangrar",
                "bluten", "Saigner", "кровоточить", "sangrar",
                1, 2, 12));

        verbos.add(new Verbo ("Blow", "Blew", "Blown", "Soplar",
                "blasen, wehen", "Souffler", "дуть", "soprar, assobiar",
                4, 2, 13));

        verbos.add(new Verbo ("Break", "Broke", "Broken", "Romper",
                "brechen, kaputt machen", "Casser", "ломать", "quebrar, romper",
                5, 1, 14));

        verbos.add(new Verbo ("Breed", "Bred", "Bred", "Criar",
                "brüten, züchten", "Produire", "выращивать", "procriar, gerar, fazer criação",
                1, 3, 15));

        verbos.add(new Verbo ("Bring", "Brought", "Brought", "Traer, llevar",
                "bringen", "Apporter", "принести", "trazer, servir",
                1, 2, 16));

        verbos.add(new Verbo ("Broadcast", "Broadcast", "Broadcast", "Radiar, transmitir",
                "übertragen", "Diffuser", "вещать", "difundir, radiar",
                0, 3, 17));

        verbos.add(new Verbo ("Build", "Built", "Built", "Edificar",
                "bauen", "Batir", "строить", "construir, edificar",
                1, 1, 18));

        verbos.add(new Verbo ("Burn", "Burnt /Burned", "Burnt / Burned", "Quemar",
                "brennen", "Bruler", "жечь; гореть", "queimar, incendiar",
                1, 2, 19));

        verbos.add(new Verbo ("Burst", "Burst", "Burst", "Reventar",
                "platzen, aufplatzen", "Eclater", "разразиться; взорваться", "arrebentar, explodir",
                0, 3, 20));

        verbos.add(new Verbo ("Buy", "Bought", "Bought", "Comprar",
                "kaufen", "Acheter", "купить", "comprar",
                1, 1, 21));

        verbos.add(new Verbo ("Cast", "Cast", "Cast", "Arrojar",
                "werfen", "Lancer", "кинуть; лить (металл)", "arremessar, jogar",
                0, 3, 22));

        verbos.add(new Verbo ("Catch", "Caught", "Caught", "Coger",
                "fangen", "Attraper", "ловить, поймать", "pegar, capturar",
                1, 2, 23));

        verbos.add(new Verbo ("Choose", "Chose", "Chosen", "Elegir",
                "wählen", "Choisir", "выбрать", "escolher, seleccionar",
                4, 2, 24));

        verbos.add(new Verbo ("Cling", "Clung", "Clung", "Agarrarse",
                "haften", "S'attacher", "цепляться; льнуть", "pegar-se, unir-se, aderir",
                1, 3, 25));

        verbos.add(new Verbo ("Come", "Came", "Come", "Venir",
                "kommen", "Venir", "прийти", "vir, chegar",
                2, 1, 26));

        verbos.add(new Verbo ("Cost", "Cost", "Cost", "Costar",
                "kosten", "Couter", "стоить", "custar",
                0, 2, 27));

        verbos.add(new Verbo ("Creep", "Crept", "Crept", "Arrastrarse",
                "kriechen, schleichen", "Ramper", "ползти", "engatinhar, arrastar-se no chão",
                1, 3, 28));

        verbos.add(new Verbo ("Cut", "Cut", "Cut", "Cortar",
                "schneiden", "Couper", "резать", "cortar, partir, reduzir",
                0, 1, 29));

        verbos.add(new Verbo ("Deal", "Dealt", "Dealt", "Tratar",
                "etw. austeilen", "Distribuer", "иметь дело", "dar, distribuir, negociar",
                1, 3, 30));

        verbos.add(new Verbo ("Dig", "Dug", "Dug", "Cavar",
                "graben", "Creuser", "копать", "cavar, escavar",
                1, 2, 31));

        verbos.add(new Verbo ("Do", "Did", "Done", "Hacer",
                "tun", "Faire", "делать", "fazer",
                6, 2, 32));

        verbos.add(new Verbo ("Draw", "Drew", "Drawn", "Dibujar",
                "zeichnen", "Tirer", "тащить; рисовать", "desenhar, extrair, sair",
                4, 1, 33));

        verbos.add(new Verbo ("Dream", "Dreamt / Dreamed", "Dreamt / Dreamed", "Soñar",
                "träumen", "Rever", "мечтать; видеть сны", "sonhar",
                1, 2, 34));

        verbos.add(new Verbo ("Drink", "Drank", "Drunk", "Beber",
                "trinken", "Boire", "пить, выпить", "beber",
                7, 1, 35));

        verbos.add(new Verbo ("Drive", "Drove", "Driven", "Conducir",
                "fahren", "Conduire", "гнать; ехать", "dirigir, guiar",
                4, 1, 36));

        verbos.add(new Verbo ("Dwell", "Dwelt", "Dwelt", "Habitar",
                "wohnen, hausen", "Habiter", "обитать; задерживаться (на чем-л.)", "residir",
                1, 3, 37));

        verbos.add(new Verbo ("Eat", "Ate", "Eaten", "Comer",
                "essen", "Manger", "кушать, есть", "comer",
                4, 1, 38));

        verbos.add(new Verbo ("Fall", "Fell", "Fallen", "Caer",
                "fallen", "Tomber", "падать", "cair",
                4, 1, 39));

        verbos.add(new Verbo ("Feed", "Fed", "Fed", "Alimentar",
                "füttern", "Nourrir", "кормить", "alimentar, nutrir",
                1, 2, 40));

        verbos.add(new Verbo ("Feel", "Felt", "Felt", "Sentir",
                "fühlen", "Ressentir", "чувствовать", "sentir, notar",
                1, 1, 41));

        verbos.add(new Verbo ("Fight", "Fought", "Fought", "Luchar",
                "Kämpfen", "Combattre", "сражаться", "lutar, brigar",
                1, 2, 42));

        verbos.add(new Verbo ("Find", "Found", "Found", "Encontrar",
                "finden", "Trouver", "находить", "achar, encontrar",
                1, 1, 43));

        verbos.add(new Verbo ("Fit", "Fit", "Fit", "Caber, encajar",
                "passen", "Aller a, convenir", "поместиться", "caber, ajustar",
                0, 3, 44));

        verbos.add(new Verbo ("Flee", "Fled", "Fled", "Huir",
                "flüchten", "Fuir", "бежать, спасаться", "fugir, escapar",
                1, 3, 45));

        verbos.add(new Verbo ("Fling", "Flung", "Flung", "Arrojar, lanzar",
                "schleudern, werfen", "Lancer violemment", "бросить", "lançar, arremessar",
                1, 3, 46));

        verbos.add(new Verbo ("Fly", "Flew", "Flown", "Volar",
                "fliegen", "Voler", "летать", "voar",
                8, 2, 47));

        verbos.add(new Verbo ("Forbid", "Forbade", "Forbidden", "Prohibir",
                "verbieten", "Interdire", "запретить", "proibir",
                4, 3, 48));

        verbos.add(new Verbo ("Forget", "Forgot", "Forgotten", "Olvidar",
                "vergessen", "Oublier", "забыть", "esquecer(-se)",
                5, 2, 49));

        verbos.add(new Verbo ("Forgive", "Forgave", "Forgiven", "Perdonar",
                "vergeben", "Pardonner", "простить", "perdoar",
                4, 2, 50));

        verbos.add(new Verbo ("forsake", "forsook", "forsaken", "abandonar",
                "verlassen", "Delaisser", "оставлять", "abandonar",
                4, 3, 51));

        verbos.add(new Verbo ("Freeze", "Froze", "Frozen", "Helar",
                "frieren", "Geler", "замерзнуть; замораживать", "congelar, gelar",
                5, 2, 52));

        verbos.add(new Verbo ("Forecast", "Forecast", "Forecast", "Prever, pronosticar",
                "hochrechnen, prognostizieren", "Prevoir", "прогнозировать", "prever, prognosticar",
                0, 3, 53));

        verbos.add(new Verbo ("Get", "Got", "Got", "Obtener",
                "bekommen", "Obtenir", "получить", "obter, conseguir",
                1, 1, 54));

        verbos.add(new Verbo ("Give", "Gave", "Given", "Dar",
                "geben, schenken", "Donner", "дать", "dar",
                4, 1, 55));

        verbos.add(new Verbo ("Go", "Went", "Gone", "Ir",
                "gehen, fahren", "Aller", "идти; уходить; уезжать", "ir",
                6, 1, 56));

        verbos.add(new Verbo ("Grind", "Ground", "Ground", "Moler",
                "abschleifen, glätten", "Moudre", "точить; молоть", "moer, triturar",
                1, 3, 57));

        verbos.add(new Verbo ("Grow", "Grew", "Grown", "Crecer",
                "wachsen, anbauen", "Croitre", "расти", "crescer, florescer",
                4, 1, 58));

        verbos.add(new Verbo ("Hang", "Hung", "Hung", "Colgar",
                "hängen", "Pendre", "висеть; повесить", "pendurar, suspender",
                1, 2, 59));

        verbos.add(new Verbo ("Have", "Had", "Had", "Haber, tener",
                "haben", "Avoir", "иметь", "ter, possuir",
                1, 1, 60));

        verbos.add(new Verbo ("Hear", "Heard", "Heard", "Oir",
                "hören", "Entendre", "слышать", "ouvir, escutar",
                1, 1, 61));

        verbos.add(new Verbo ("Hide", "Hid", "Hidden", "Ocultar",
                "verstecken", "Cacher", "прятать(ся)", "esconder(-se), ocultar",
                4, 2, 62));

        verbos.add(new Verbo ("Hit", "Hit", "Hit", "Golpear",
                "schlagen, treffen", "Frapper, atteindre", "ударить; попасть", "bater, chocar-se",
                0, 2, 63));

        verbos.add(new Verbo ("Hold", "Held", "Held", "Agarrar, celebrar",
                "halten", "Tenir", "держать", "segurar, agarrar",
                1, 1, 64));

        verbos.add(new Verbo ("Hurt", "Hurt", "Hurt", "Herir",
                "verletzen, weh tun", "Faire mal", "причинить боль", "ferir(-se), machucar",
                0, 2, 65));

        verbos.add(new Verbo ("Keep", "Kept", "Kept", "Conservar",
                "(be)halten, einhalten", "Garder", "хранить", "manter, conservar",
                1, 1, 66));

        verbos.add(new Verbo ("Kneel", "Knelt", "Knelt", "Arrodillarse",
                "knien, hinknien", "S'agenouiller", "становиться на колени", "ajoelhar-se",
                1, 3, 67));

        verbos.add(new Verbo ("Knit", "Knit", "Knit", "Hacer punto",
                "stricken", "Tricoter", "вязать", "tricotar",
                0, 3, 68));

        verbos.add(new Verbo ("Know", "Knew", "Known", "Saber, conocer",
                "kennen, wissen, erkennen", "Savoir", "знать", "saber, conhecer",
                4, 1, 69));

        verbos.add(new Verbo ("Lay", "Laid", "Laid", "Poner",
                "legen, setzen, stellen", "Poser, pondre", "класть, положить", "pôr, colocar",
                1, 2, 70));

        verbos.add(new Verbo ("Lead", "Led", "Led", "Conducir, liderar",
                "führen, leiten" , "Mener", "вести", "conduzir, liderar",
                1, 2, 71));

        verbos.add(new Verbo ("Lean", "Leant", "Leant", "Apoyarse",
                "tendieren, sich neigen" , "S'appuyer", "опереться, прислониться", "encostar, inclinar-se",
                1, 3, 72));

        verbos.add(new Verbo ("Leap", "Leapt", "Leapt", "Brincar",
                "springen, hervorspringen" , "Sauter", "прыгать", "saltar, pular",
                1, 3, 73));

        verbos.add(new Verbo ("Learn", "Learnt / Learned", "Learnt / Learned", "Aprender",
                "lernen" , "Apprendre", "учить", "aprender, ficar sabendo",
                1, 2, 74));

        verbos.add(new Verbo ("Leave", "Left", "Left", "Dejar",
                "weggehen, verlassen" , "Laisser, quitter", "оставить", "partir, deixar, sair",
                1, 1, 75));

        verbos.add(new Verbo ("Lend", "Lent", "Lent", "Prestar",
                "(ver- ,aus)leihen" , "Preter", "одолжить", "emprestar",
                1, 2, 76));

        verbos.add(new Verbo ("Let", "Let", "Let", "Permitir",
                "(zu)lassen" , "Laisser, permettre", "пустить, дать", "permitir, deixar",
                0, 1, 77));

        verbos.add(new Verbo ("Lie", "Lay", "Lain", "Echarse",
                "liegen" , "Etre couche", "лежать", "deitar, jazer",
                5, 2, 78));

        verbos.add(new Verbo ("Light", "Lit", "Lit", "Encender",
                "anmachen, anzünden" , "Allumer, eclairer", "осветить, зажечь", "acender, iluminar",
                1, 2, 79));

        verbos.add(new Verbo ("Lose", "Lost", "Lost", "Perder",
                "verlieren" , "Perdre", "терять", "perder",
                1, 1, 80));

        verbos.add(new Verbo ("Make", "Made", "Made", "Hacer",
                "machen" , "Faire, fabriquer", "делать", "fazer, criar, elaborar",
                1, 1, 81));

        verbos.add(new Verbo ("Mean", "Meant", "Meant", "Significar",
                "meinen, bedeuten" , "Signifier", "подразумевать", "significar, querer dizer",
                1, 1, 82));

        verbos.add(new Verbo ("Meet", "Met", "Met", "Encontrar",
                "(sich) treffen, kennenlernen" , "Rencontrer", "встретить", "encontrar(-se), reunir(-se)",
                1, 1, 83));

        verbos.add(new Verbo ("Mistake", "Mistook", "Mistaken", "Equivocar",
                "verwechseln" , "Mal comprendre", "неправильно понимать", "confundir",
                4, 3, 84));

        verbos.add(new Verbo ("Overcome", "Overcame", "Overcome", "Vencer, superar",
                "überwinden" , "Triompher", "преодолеть", "superar, vencer",
                2, 3, 85));

        verbos.add(new Verbo ("Overtake", "overtook", "overtaken", "Adelantar, alcanzar",
                "überholen" , "Dépasser", "настигать, нагнать", "ultrapassar, alcançar",
                4, 3, 86));

        verbos.add(new Verbo ("Pay", "Paid", "Paid", "Pagar",
                "(be)zahlen" , "Payer", "платить", "pagar",
                1, 1, 87));

        verbos.add(new Verbo ("Put", "Put", "Put", "Poner",
                "stellen, setzen, legen" , "Mettre", "класть", "pôr, colocar",
                0, 1, 88));

        verbos.add(new Verbo ("Quit", "Quit", "Quit", "Dejar de, abandonar ",
                "aufhören" , "Quitter", "покидать", "desistir, abandonar",
                0, 3, 89));

        verbos.add(new Verbo ("Read", "Read", "Read", "Leer",
                "(vor)lesen" , "Lire", "читать", "ler, interpretar",
                0, 1, 90));

        verbos.add(new Verbo ("Ride", "Rode", "Ridden", "Montar",
                "reiten, (Rad)fahren" , "Chevaucher", "ездить верхом", "cavalgar, andar de bibicleta",
                4, 2, 91));

        verbos.add(new Verbo ("Ring", "Rang", "Rung", "Llamar",
                "klingeln" , "Sonner", "звонить", "soar, tocar",
                7, 2, 92));

        verbos.add(new Verbo ("Rise", "Rose", "Risen", "Levantarse",
                "steigen" , "Se lever", "подняться", "erguer-se, levantar-se",
                4, 2, 93));

        verbos.add(new Verbo ("Run", "Ran", "Run", "Correr",
                "rennen" , "Courir", "бежать, течь", "correr, apressar-se",
                2, 1, 94));

        verbos.add(new Verbo ("Saw", "Sawed", "Sawn", "Serrar",
                "sägen" , "Scier", "пилить", "serrar",
                3, 3, 95));

        verbos.add(new Verbo ("Say", "Said", "Said", "Decir",
                "sagen" , "Dire", "говорить, сказать", "dizer, afirmar, declarar",
                1, 1, 96));

        verbos.add(new Verbo ("See", "Saw", "Seen", "Ver",
                "sehen" , "Voir", "видеть", "ver, perceber",
                4, 1, 97));

        verbos.add(new Verbo ("Seek", "Sought", "Sought", "Buscar",
                "suchen, ermitteln" , "Chercher", "искать", "procurar, pedir, almejar",
                1, 3, 98));

        verbos.add(new Verbo ("Sell", "Sold", "Sold", "Vender",
                "verkaufen" , "Vendre", "продавать", "vender",
                1, 2, 99));

        verbos.add(new Verbo ("Send", "Sent", "Sent", "Enviar",
                "schicken, senden" , "Envoyer", "посылать", "enviar, mandar",
                1, 1, 100));

        verbos.add(new Verbo ("Set", "Set", "Set", "Poner, ponerse",
                "stellen, setzen, legen" , "Poser, fixer", "устанавливать", "pôr, dispor, ajustar",
                0, 1, 101));

        verbos.add(new Verbo ("Sew", "Sewed", "Sewn", "Coser",
                "nähen" , "Coudre", "шить", "costurar, coser",
                3, 3, 102));

        verbos.add(new Verbo ("Shake", "Shook", "Shaken", "Sacudir",
                "schütteln, zittern" , "Secouer", "трясти", "sacudir, agitar",
                4, 2, 103));

        verbos.add(new Verbo ("Shear", "Shore", "Shorn", "Esquilar",
                "abkanten, abscheren" , "Cisailler", "стричь", "tosquiar",
                5, 3, 104));

        verbos.add(new Verbo ("Shed", "shed", "shed", "Perder, derramar",
                "haaren, sich häuten" , "Perdre, jeter", "проливать(слезы), сбрасывать", "derramar, vazar",
                0, 3, 105));

        verbos.add(new Verbo ("Shine", "Shone", "Shone", "Brillar",
                "scheinen" , "Briller", "светить, сиять", "brilhar",
                1, 2, 106));

        verbos.add(new Verbo ("Shoe", "Shod", "Shod", "Herrar, calzar",
                "beschlagen" , "Chausser", "обувать, подковывать", "calçar",
                1, 3, 107));

        verbos.add(new Verbo ("Shoot", "Shot", "Shot", "Disparar",
                "(er)schießen" , "Tirer", "стрелять, давать побеги", "atirar, ferir com tiro",
                1, 2, 108));

        verbos.add(new Verbo ("Show", "Showed", "Shown", "Mostrar",
                "zeigen" , "Montrer", "показывать", "mostrar, apresentar",
                3, 1, 109));

        verbos.add(new Verbo ("Shrink", "Shrank", "Shrunk", "Encogerse",
                "schrumpfen, eingehen" , "Retrecir", "сжиматься, отпрянуть", "contrair, encolher, recuar",
                7, 3, 110));

        verbos.add(new Verbo ("Shut", "Shut", "Shut", "Cerrar",
                "schließen" , "Fermer", "закрывать", "fechar, cerrar; tampar",
                0, 2, 111));

        verbos.add(new Verbo ("Sing", "Sang", "Sung", "Cantar",
                "singen" , "Chanter", "петь", "cantar",
                7, 2, 112));

        verbos.add(new Verbo ("Sink", "Sank", "Sunk", "Hundir",
                "sinken" , "Sombrer", "тонуть, погружаться", "afundar",
                7, 2, 113));

        verbos.add(new Verbo ("Sit", "Sat", "Sat", "Sentarse",
                "sitzen" , "S'asseoir", "сидеть", "sentar(-se)",
                1, 1, 114));

        verbos.add(new Verbo ("Sleep", "Slept", "Slept", "Dormir",
                "schlafen" , "Dormir", "спать", "dormir",
                1, 1, 115));

        verbos.add(new Verbo ("Slide", "Slid", "Slid", "Resbalar",
                "abgleiten, abrutschen" , "Glisser", "скользить", "escorregar, deslizar",
                1, 3, 116));

        verbos.add(new Verbo ("Sling", "Slung", "Slung", "Lanzar",
                "schleudern, werfen" , "Lancer, jeter", "вырять", "atirar, arremessar",
                1, 3, 117));

        verbos.add(new Verbo ("Slink", "Slunk", "Slunk", "Escabullirse",
                "schleichen" , "S'esquiver", "красться", "scapulir",
                1, 3, 118));

        verbos.add(new Verbo ("Slit", "Slit", "Slit", "Rajar, cortar",
                "aufschlitzen, schlitzen" , "Fendre", "разрезать", "cortar, rachar",
                0, 3, 119));

        verbos.add(new Verbo ("Smell", "Smelt", "Smelt", "Oler",
                "riechen" , "Sentir", "пахнуть, нюхать", "cheirar",
                1, 2, 120));

        verbos.add(new Verbo ("Sow", "Sowed", "Sown", "Sembrar",
                "sähen" , "Semer", "(по)сеять", "semear",
                3, 3, 121));

        verbos.add(new Verbo ("Speak", "Spoke", "Spoken", "Hablar",
                "sprechen" , "Parler", "говорить", "falar",
                5, 1, 122));

        verbos.add(new Verbo ("Speed", "Sped", "Sped", "Acelerar",
                "eilen, schnell fahren" , "Se presser", "ускорять, спешить", "acelerar",
                1, 3, 123));

        verbos.add(new Verbo ("Spell", "Spelt", "Spelt", "Deletrear",
                "buchstabieren" , "Epeler", "писать или читать по буквам", "soletrar",
                1, 2, 124));

        verbos.add(new Verbo ("Spend", "Spent", "Spent", "Gastar",
                "verbringen, ausgeben (Geld)" , "Depenser", "тратить", "gastar, passar",
                1, 1, 125));

        verbos.add(new Verbo ("Spill", "Spilt / Spilled", "Spilt / Spilled", "Derramar",
                "auslaufen, ausschütten" , "Renverser", "пролить", "derramar",
                1, 3, 126));

        verbos.add(new Verbo ("Spin", "Spun", "Spun", "Girar",
                "drehen, kreiseln" , "Tourner rapidement", "прясть", "girar",
                1, 3, 127));

        verbos.add(new Verbo ("Spit", "Spat", "Spat", "Escupir",
                "fauchen, speien, spucken" , "Cracher", "плевать", "cuspir",
                1, 3, 128));

        verbos.add(new Verbo ("Split", "Split", "Split", "Hender, partir, rajar",
                "teilen, spalten" , "Fendre, scinder", "расщепить(ся)", "rachar, partir",
                0, 3, 129));

        verbos.add(new Verbo ("Spoil", "Spoilt / Spoiled", "Spoilt / Spoiled", "Estropear",
                "verderben, verschandeln" , "Gater", "портить", "estragar, destruir",
                1, 3, 130));

        verbos.add(new Verbo ("Spread", "Spread", "Spread", "Extender",
                "(sich) ausbreiten" , "Etendre", "распространиться", "espalhar, estender",
                0, 3, 131));

        verbos.add(new Verbo ("Spring", "Sprang", "Sprung", "Saltar",
                "abfedern, federn" , "Bondir", "вскочить; возникнуть", "saltar, lançar-se, libertar-se",
                7, 3, 132));

        verbos.add(new Verbo ("Stand", "Stood", "Stood", "Estar en pie",
                "stehen" , "Etre debout", "стоять", "ficar ou pôr-se de pé",
                1, 1, 133));

        verbos.add(new Verbo ("Steal", "Stole", "Stolen", "Robar",
                "stehlen, klauen" , "Derober", "украсть", "roubar, furtar",
                5, 2, 134));

        verbos.add(new Verbo ("Stick", "Stuck", "Stuck", "Pegar, engomar",
                "anheften, befestigen" , "Coller", "уколоть; приклеить", "cravar, fincar",
                1, 2, 135));

        verbos.add(new Verbo ("Sting", "Stung", "Stung", "Picar",
                "stechen" , "Piquer", "ужалить", "picar, ferroar",
                1, 3, 136));

        verbos.add(new Verbo ("Stink", "Stank", "Stunk", "Apestar",
                "stinken" , "Puer", "вонять", "feder; enojar",
                7, 3, 137));

        verbos.add(new Verbo ("Stride", "Strode", "Stridden", "Dar zancadas",
                "schreiten" , "Avancer vite", "шагать", "caminhar, cavalgar",
                4, 3, 138));

        verbos.add(new Verbo ("Strike", "Struck", "Struck", "Golpear",
                "schlagen, anzünden, streiken" , "Frapper", "ударить, бить; бастовать", "bater, golpear",
                1, 3, 139));

        verbos.add(new Verbo ("String", "Strung", "Strung", "Encadenar",
                "aufreihen, besaiten" , "Ficeler", "нанизать; натянуть", "amarrar",
                1, 3, 140));

        verbos.add(new Verbo ("Swear", "Swore", "Sworn", "Jurar",
                "schwören" , "Jurer", "(по)клясться, присягнуть", "jurar",
                5, 3, 141));

        verbos.add(new Verbo ("Sweat", "Sweat", "Sweat", "Sudar",
                "schwitzen" , "Suer", "потеть", "suar",
                0, 3, 142));

        verbos.add(new Verbo ("Sweep", "Swept", "Swept", "Barrer",
                "kehren, fegen" , "Balayer", "мести; промчаться", "varrer",
                1, 2, 143));

        verbos.add(new Verbo ("Swim", "Swam", "Swum", "Nadar",
                "schwimmen" , "Nager", "плыть", "nadar",
                7, 1, 144));

        verbos.add(new Verbo ("Swing", "Swung", "Swung", "Columpiarse",
                "schaukeln, schwingen, sich drehen" , "Balancer", "качаться", "balançar",
                1, 3, 145));

        verbos.add(new Verbo ("Take", "Took", "Taken", "Coger",
                "(mit)nehmen" , "Prendre", "взять, брать", "tomar, pegar, levar",
                4, 1, 146));

        verbos.add(new Verbo ("Teach", "Taught", "Taught", "Enseñar",
                "unterrichten, lehren" , "Enseigner", "учить", "ensinar",
                1, 2, 147));

        verbos.add(new Verbo ("Tear", "Tore", "Torn", "Rasgar",
                "auseinanderreißen, tränen" , "Dechirer", "рвать", "rasgar, rachar",
                5, 2, 148));

        verbos.add(new Verbo ("Tell", "Told", "Told", "Decir",
                "sagen, nennen, erzählen" , "Dire", "рассказать, сказать", "dizer, contar",
                1, 1, 149));

        verbos.add(new Verbo ("Think", "Thought", "Thought", "Pensar",
                "meinen, denken" , "Penser", "думать", "pensar, achar",
                1, 1, 150));

        verbos.add(new Verbo ("Throw", "Threw", "Thrown", "Arrojar, tirar",
                "werfen" , "Jeter", "бросить", "lançar, atirar",
                4, 2, 151));

        verbos.add(new Verbo ("Thrust", "Thrust", "Thrust", "Introducir",
                "stoßen, hauen" , "Pousser fort", "толкнуть, сунуть", "empurrar",
                0, 3, 152));

        verbos.add(new Verbo ("Tread", "Trod", "Trodden", "Pisar, hollar",
                "betreten, schreiten" , "Marcher", "ступать", "pisar, andar, pôr os pés",
                5, 3, 153));

        verbos.add(new Verbo ("Understand", "Understood", "Understood", "Entender",
                "verstehen, begreifen" , "Comprendre", "понимать", "entender, compreender",
                1, 1, 154));

        verbos.add(new Verbo ("Wake", "Woke", "Woken", "Despertarse",
                "aufwachen, (auf) wecken" , "Reveiller", "просыпаться, будить", "acordar",
                5, 2, 155));

        verbos.add(new Verbo ("Wear", "Wore", "Worn", "Llevar puesto",
                "(Kleidung) tragen" , "Porter", "носить(одежду)", "vestir, usar, trajar",
                5, 2, 156));

        verbos.add(new Verbo ("Weave", "Wove", "Woven", "Tejer",
                "sich schlängeln" , "Tisser", "ткать", "tecer, trançar",
                5, 3, 157));

        verbos.add(new Verbo ("Weep", "Wept", "Wept", "Llorar",
                "triefen, weinen" , "Pleurer", "плакать", "chorar",
                1, 3, 158));

        verbos.add(new Verbo ("Wet", "Wet", "Wet", "Mojar",
                "nass machen, befeuchten" , "Mouiller", "смачивать", "molhar, umedecer",
                0, 3, 159));

        verbos.add(new Verbo ("Win", "Won", "Won", "Ganar",
                "gewinnen" , "Gagner", "выиграть", "ganhar, vencer",
                1, 2, 160));

        verbos.add(new Verbo ("Wind", "Wound", "Wound", "Enrollar",
                "ab-, aufspulen" , "Tourner", "заводить(механизм)", "girar, enrolar-se",
                1, 3, 161));

        verbos.add(new Verbo ("Wring", "Wrung", "Wrung", "Torcer",
                "abbringen, auspressen" , "Tondre", "выжимать", "torcer",
                1, 3, 162));

        verbos.add(new Verbo ("Write", "Wrote", "Written", "Escribir",
                "schreiben" , "Ecrire", "писать", "escrever",
                4, 1, 163));

        // These modal entries carry "-" as their participle, so a search for "-" in
        // getVerbosFiltered matches all three of them through the participle check.
        verbos.add(new Verbo ("shall", "should", "-", "Deber, tener que",
                "werden, sollen" , "Devoir, falloir", "должен", "dever",
                8, 2, 164));

        verbos.add(new Verbo ("may", "might", "-", "Poder",
                "können, könnte" , "Pouvoir", "может", "poder",
                8, 2, 165));

        verbos.add(new Verbo ("can", "could", "-", "Poder, saber",
                "können" , "Pouvoir", "может", "poder",
                8, 2, 166));


        // Stored preferences hold one value per verb, separated by ';'
        String favoritos = prefManager.getFavoritos();
        // When this branch runs it builds one "0" per verb so that the split below yields a value
        // for every position; with three verbs the loop produces "0;0;0;" and the substring trims
        // the trailing separator to "0;0;0".
        if (favoritos=="")
        {
            for (int n = 0; n < verbos.size(); n++)
            {
                favoritos += "0;";
            }
            favoritos = favoritos.substring(0, favoritos.length()-1);
        }

        // The three attempt columns follow the same pattern as favourites, each defaulting to one
        // "0" per verb.
        String intentosINF = prefManager.getIntentosINF();
        if (intentosINF=="")
        {
            for (int n = 0; n < verbos.size(); n++)
            {
                intentosINF += "0;";
            }
            intentosINF = intentosINF.substring(0, intentosINF.length()-1);
        }

        String intentosPAS = prefManager.getIntentosPAS();
        if (intentosPAS=="")
        {
            for (int n = 0; n < verbos.size(); n++)
            {
                intentosPAS += "0;";
            }
            intentosPAS = intentosPAS.substring(0, intentosPAS.length()-1);
        }

        String intentosPAR = prefManager.getIntentosPAR();
        if (intentosPAR=="")
        {
            for (int n = 0; n < verbos.size(); n++)
            {
                intentosPAR += "0;";
            }
            intentosPAR = intentosPAR.substring(0, intentosPAR.length()-1);
        }

        // String.split drops trailing empty strings, so a stored value such as "1;0;;" yields only
        // two elements; that, and a stored string saved when the table held fewer verbs, is why
        // the loop below bounds-checks every index.
        String[] arrFavoritos = favoritos.split(";");
        String[] arrInfinitivo = intentosINF.split(";");
        String[] arrPasado = intentosPAS.split(";");
        String[] arrParticipio = intentosPAR.split(";");

        for (int n = 0; n < verbos.size(); n++)
        {
            // Only an exact "1" marks a favourite; a missing entry, "0" or any other text leaves
            // the flag false.
            verbos.get(n).setFavorito(n < arrFavoritos.length && arrFavoritos[n].equals("1"));
            // Attempt values are kept as raw strings and not parsed here, with "0" filling any
            // position the stored string does not reach.
            verbos.get(n).setIntentosINF((n < arrInfinitivo.length) ? arrInfinitivo[n] : "0");
            verbos.get(n).setIntentosPAS((n < arrPasado.length) ? arrPasado[n] : "0");
            verbos.get(n).setIntentosPAR((n < arrParticipio.length) ? arrParticipio[n] : "0");
        }
    }

    /**
     * Size of the full table, regardless of level or favourite flags.
     */
    public Integer getCount()
    {
        return verbos.size();
    }

    /**
     * Returns the internal list itself rather than a copy, so adding, removing or reordering
     * through it changes what every other method here sees and moves verbs away from the positions
     * their saved values are matched to.
     */
    public List<Verbo> getVerbos()
    {
        return verbos;
    }

    /**
     * Builds a new list of verbs whose infinitive, past, participle or current-language
     * translation contains filtro, ignoring case, then sorts it. A nivel of 0 swaps the level
     * condition for the favourite flag, so 0 means favourites rather than no verbs; any other
     * value keeps verbs whose level is at most nivel. An empty filtro matches every verb because
     * every string contains "". filtro must not be null, since toLowerCase is called on it.
     */
    public List<Verbo> getVerbosFiltered(String filtro, Integer nivel)
    {
        List<Verbo> resultado = new ArrayList<>();
        // Lower-casing both the filter and each field makes the match case-insensitive; for
        // example "BRO" matches Break through "Broken", Bring through "Brought", and Broadcast.
        String filtroMin = filtro.toLowerCase();

        for (int n = 0; n < verbos.size(); n++)
        {
            if (nivel==0)
            {
                // The translation language is read from PrefManager for every element, so a
                // language change applies on the next call without rebuilding the table.
                if ((verbos.get(n).getInfinitivo().toLowerCase().contains(filtroMin)
                        || verbos.get(n).getPasado().toLowerCase().contains(filtroMin)
                        || verbos.get(n).getParticipio().toLowerCase().contains(filtroMin)
                        || verbos.get(n).getTraduccion(prefManager.getLenguajeTraduccion()).toLowerCase().contains(filtroMin))
                        && verbos.get(n).getFavorito())
                {
                    resultado.add(verbos.get(n));
                }
            }
            else
            {
                // Level is compared with <=, so passing 2 returns level-1 and level-2 verbs
                // together.
                if ((verbos.get(n).getInfinitivo().toLowerCase().contains(filtroMin)
                        || verbos.get(n).getPasado().toLowerCase().contains(filtroMin)
                        || verbos.get(n).getParticipio().toLowerCase().contains(filtroMin)
                        || verbos.get(n).getTraduccion(prefManager.getLenguajeTraduccion()).toLowerCase().contains(filtroMin))
                        && verbos.get(n).getNivel()<=nivel)
                {
                    resultado.add(verbos.get(n));
                }
            }
        }

        // Collections.sort is a stable merge sort, so verbs with equal family keys keep their
        // table order; the flag comes from MainActivity's static PrefManager, not from this
        // object's field.
        if (MainActivity.prefManager.getOrdenPorFamilia()) {
            Collections.sort(resultado, new Comparator<Verbo>() {
                @Override
                public int compare(Verbo o1, Verbo o2) {
                    return o1.getTipo().compareTo(o2.getTipo());
                }
            });
        }
        else
        {
            // String.compareTo orders by UTF-16 code, so it is case-sensitive: "Write" sorts
            // before "can" because 'W' (87) is below 'c' (99), which puts the lower-case entries
            // after every capitalised infinitive.
            Collections.sort(resultado, new Comparator<Verbo>() {
                @Override
                public int compare(Verbo o1, Verbo o2) {
                    return o1.getInfinitivo().compareTo(o2.getInfinitivo());
                }
            });
        }

        return resultado;
    }

    /**
     * Returns a new list of every verb with level at most nivel, sorted the same way as
     * getVerbosFiltered; because the filter is cumulative, getVerbosPorNivel(3) contains
     * everything getVerbosPorNivel(1) returns.
     */
    public List<Verbo> getVerbosPorNivel(Integer nivel)
    {
        List<Verbo> resultado = new ArrayList<>();

        for (int n = 0; n < verbos.size(); n++)
        {
            if (verbos.get(n).getNivel()<=nivel)
            {
                resultado.add(verbos.get(n));
            }
        }

        // Uses the same ordering rule as the search results, so lists built by either method put
        // verbs in matching order.
        if (MainActivity.prefManager.getOrdenPorFamilia()) {
            Collections.sort(resultado, new Comparator<Verbo>() {
                @Override
                public int compare(Verbo o1, Verbo o2) {
                    return o1.getTipo().compareTo(o2.getTipo());
                }
            });
        }
        else
        {
            Collections.sort(resultado, new Comparator<Verbo>() {
                @Override
                public int compare(Verbo o1, Verbo o2) {
                    return o1.getInfinitivo().compareTo(o2.getInfinitivo());
                }
            });
        }

        return resultado;
    }

    /**
     * New list of verbs whose favourite flag is set, ordered like the other queries; getTest
     * re-sorts one of these by grade, which leaves other callers untouched because every call
     * returns a fresh list.
     */
    public List<Verbo> getFavoritos()
    {
        List<Verbo> resultado = new ArrayList<>();

        for (int n = 0; n < verbos.size(); n++)
        {
            if (verbos.get(n).getFavorito())
            {
                resultado.add(verbos.get(n));
            }
        }

        // This ordering is also the order in which getTest walks fully learnt favourites, since
        // that part of getTest does not re-sort.
        if (MainActivity.prefManager.getOrdenPorFamilia()) {
            Collections.sort(resultado, new Comparator<Verbo>() {
                @Override
                public int compare(Verbo o1, Verbo o2) {
                    return o1.getTipo().compareTo(o2.getTipo());
                }
            });
        }
        else
        {
            Collections.sort(resultado, new Comparator<Verbo>() {
                @Override
                public int compare(Verbo o1, Verbo o2) {
                    return o1.getInfinitivo().compareTo(o2.getInfinitivo());
                }
            });
        }

        return resultado;
    }

    /**
     * Applies the same level predicate as getVerbosPorNivel, so it equals that list's size without
     * allocating or sorting a list; getNivelNotaActual uses it for its tier sizes.
     */
    public Integer getCountPorNivel(Integer nivel)
    {
        Integer count = 0;
        for (int n = 0; n < verbos.size(); n++)
        {
            if (verbos.get(n).getNivel()<=nivel)
            {
                count++;
            }
        }
        return count;
    }

    /**
     * Counts the same verbs getFavoritos would return; getNivelNotaActual divides by it only after
     * checking it against zero.
     */
    public Integer getCountFavoritos()
    {
        Integer count = 0;
        for (int n = 0; n < verbos.size(); n++)
        {
            if (verbos.get(n).getFavorito())
            {
                count++;
            }
        }
        return count;
    }

    /**
     * Writes through: updates one verb, then rebuilds the whole favourites column from every
     * verb's flag and stores it, so the saved string matches memory with one entry per verb. An
     * out-of-range indice throws from List.get before anything is saved. With three verbs and only
     * the second marked, the stored value becomes "0;1;0".
     */
    public void setFavorito(Integer indice, Boolean favorito)
    {
        verbos.get(indice).setFavorito(favorito);
        String favoritos = "";
        for (int n = 0; n < verbos.size(); n++)
        {
            // Each verb contributes exactly one "1;" or "0;", so the string's entry count follows
            // the list size.
            favoritos += ((verbos.get(n).getFavorito()) ? "1;" : "0;");
        }
        // Removes the trailing ';' added by the last iteration; this relies on the list being
        // non-empty, which the constructor's table ensures.
        favoritos = favoritos.substring(0, favoritos.length()-1);
        prefManager.setFavoritos(favoritos);
    }

    /**
     * Same write-through pattern as setFavorito for the infinitive attempts column; intentos is
     * stored as given, so it must not contain ';', or the next load would split it into extra
     * positions and shift every later verb's value.
     */
    public void setIntentosINF(Integer indice, String intentos)
    {
        verbos.get(indice).setIntentosINF(intentos);
        String intentosINF = "";
        for (int n = 0; n < verbos.size(); n++)
        {
            intentosINF += verbos.get(n).getIntentosINF() + ";";
        }
        intentosINF = intentosINF.substring(0, intentosINF.length()-1);
        prefManager.setIntentosINF(intentosINF);
    }

    /**
     * Same pattern for the past-tense column; if the second of three verbs is set to "2" while the
     * others hold "0", the stored string is "0;2;0".
     */
    public void setIntentosPAS(Integer indice, String intentos)
    {
        verbos.get(indice).setIntentosPAS(intentos);
        String intentosPAS = "";
        for (int n = 0; n < verbos.size(); n++)
        {
            intentosPAS += verbos.get(n).getIntentosPAS() + ";";
        }
        intentosPAS = intentosPAS.substring(0, intentosPAS.length()-1);
        prefManager.setIntentosPAS(intentosPAS);
    }

    /**
     * Same pattern for the participle column, with the same rule that the value must not contain
     * ';'.
     */
    public void setIntentosPAR(Integer indice, String intentos)
    {
        verbos.get(indice).setIntentosPAR(intentos);
        String intentosPAR = "";
        for (int n = 0; n < verbos.size(); n++)
        {
            intentosPAR += verbos.get(n).getIntentosPAR() + ";";
        }
        intentosPAR = intentosPAR.substring(0, intentosPAR.length()-1);
        prefManager.setIntentosPAR(intentosPAR);
    }

    /**
     * Builds an ordered pool of quiz candidates, removes repeats, and returns the first
     * cantidadPreguntas of them. Verbs graded below 100 come first, weakest grade first within
     * each sublist, and verbs graded exactly 100 come after. Within each group favourites precede
     * the level-1, level-2 and level-3 lists, and the level lists are skipped when only favourites
     * are enabled. cantidadPreguntas must not exceed the number of distinct candidates, because
     * List.get is called for every requested position.
     */
    public List<TestQuestion> getTest(Integer cantidadPreguntas) {
        List<TestQuestion> preguntas = new ArrayList<>();

        // getFavoritos returns a fresh list, so re-sorting it by grade affects no other caller;
        // because the sort is stable, verbs with equal grades keep the family or infinitive order
        // that getFavoritos gave them.
        List<Verbo> listFav = getFavoritos();
        Collections.sort(listFav, new Comparator<Verbo>() {
            @Override
            public int compare(Verbo o1, Verbo o2) {
                return o1.getNota().compareTo(o2.getNota());
            }
        });

        // The first constructor argument is the position inside this sorted sublist, so the same
        // numbers recur in every sublist and do not identify a verb across them.
        for (int n = 0; n < listFav.size(); n++)
        {
            if (listFav.get(n).getNota()<100)
            {
                preguntas.add(new TestQuestion(n, listFav.get(n)));
            }
        }

        // The level lists overlap, since level 2 includes level-1 verbs and level 3 includes both;
        // the repeats are added anyway and removed later, so each verb keeps only the earliest
        // place where it was added.
        if (!prefManager.getSoloFavoritos())
        {
            List<Verbo> listNivel1 = getVerbosPorNivel(1);
            Collections.sort(listNivel1, new Comparator<Verbo>() {
                @Override
                public int compare(Verbo o1, Verbo o2) {
                    return o1.getNota().compareTo(o2.getNota());
                }
            });
            // A level-1 verb graded 40 is added here and again in the level-2 and level-3 loops;
            // only this first copy survives deduplication, unless the verb is also a favourite, in
            // which case its favourites copy is the one kept.
            for (int n = 0; n < listNivel1.size(); n++)
            {
                if (listNivel1.get(n).getNota()<100)
                {
                    preguntas.add(new TestQuestion(n, listNivel1.get(n)));
                }
            }

            List<Verbo> listNivel2 = getVerbosPorNivel(2);
            Collections.sort(listNivel2, new Comparator<Verbo>() {
                @Override
                public int compare(Verbo o1, Verbo o2) {
                    return o1.getNota().compareTo(o2.getNota());
                }
            });
            for (int n = 0; n < listNivel2.size(); n++)
            {
                if (listNivel2.get(n).getNota()<100)
                {
                    preguntas.add(new TestQuestion(n, listNivel2.get(n)));
                }
            }

            List<Verbo> listNivel3 = getVerbosPorNivel(3);
            Collections.sort(listNivel3, new Comparator<Verbo>() {
                @Override
                public int compare(Verbo o1, Verbo o2) {
                    return o1.getNota().compareTo(o2.getNota());
                }
            });
            for (int n = 0; n < listNivel3.size(); n++)
            {
                if (listNivel3.get(n).getNota()<100)
                {
                    preguntas.add(new TestQuestion(n, listNivel3.get(n)));
                }
            }
        }

        // Fully learnt verbs go after every weaker one, in the order given by getFavoritos and
        // getVerbosPorNivel without re-sorting, so they are reached only when there are fewer
        // distinct sub-100 candidates than requested questions.
        List<Verbo> listFavCompleto = getFavoritos();
        for (int n = 0; n < listFavCompleto.size(); n++)
        {
            if (listFavCompleto.get(n).getNota()==100)
            {
                preguntas.add(new TestQuestion(n, listFavCompleto.get(n)));
            }
        }

        // Same favourites-then-levels sequence as above, but for verbs whose grade is exactly 100.
        if (!prefManager.getSoloFavoritos())
        {
            List<Verbo> listNivel1 = getVerbosPorNivel(1);
            for (int n = 0; n < listNivel1.size(); n++)
            {
                if (listNivel1.get(n).getNota()==100)
                {
                    preguntas.add(new TestQuestion(n, listNivel1.get(n)));
                }
            }

            List<Verbo> listNivel2 = getVerbosPorNivel(2);
            for (int n = 0; n < listNivel2.size(); n++)
            {
                if (listNivel2.get(n).getNota()==100)
                {
                    preguntas.add(new TestQuestion(n, listNivel2.get(n)));
                }
            }

            List<Verbo> listNivel3 = getVerbosPorNivel(3);
            for (int n = 0; n < listNivel3.size(); n++)
            {
                if (listNivel3.get(n).getNota()==100)
                {
                    preguntas.add(new TestQuestion(n, listNivel3.get(n)));
                }
            }
        }

        // Drop repeated verbs, keeping the first occurrence
        for (int n = 0; n < preguntas.size()-1; n++)
        {
            // Removing at i shifts the next element into slot i, so i-- makes the loop examine
            // that slot again; without it, adjacent repeats would be skipped. With infinitives A,
            // B, A, A: at n=0 the A at 2 is removed, i returns to 2, the next A is removed,
            // leaving A, B. Matching compares the exact infinitive string, so spellings that
            // differ only in case count as different verbs.
            for (int i = n + 1; i < preguntas.size(); i++)
            {
                if (preguntas.get(n).getVerbo().getInfinitivo().equals(preguntas.get(i).getVerbo().getInfinitivo())) {
                    preguntas.remove(i);
                    i--;
                }
            }
        }

        // Taking a prefix keeps the priority order built above: weakest favourites first, then
        // weaker level verbs, then fully learnt ones.
        List<TestQuestion> resultado = new ArrayList<>();
        // With 25 distinct candidates and 10 requested, the candidates at positions 0 to 9 are
        // returned.
        for (int m = 0; m < cantidadPreguntas; m++) {
            resultado.add(preguntas.get(m));
        }

        return resultado;
    }

    // Returns "<level name>;<average grade>"
    public String getNivelNotaActual() {
        // The tier is chosen from the highest one whose lower tier has enough fully learnt verbs,
        // and the average is an integer mean of grades over every verb up to that tier.
        String nivelActual;
        Integer verbosBasico = 0;
        Integer verbosIntermedio = 0;
        Integer verbosAvanzado = 0;
        Integer notaTotal = 0;
        Integer totalNivel;

        // These counts are cumulative: verbosIntermedio includes the basic verbs and
        // verbosAvanzado includes both lower tiers, matching the <= filters used when summing
        // grades below.
        verbosBasico = getCountPorNivel(1);
        verbosIntermedio = getCountPorNivel(2);
        verbosAvanzado = getCountPorNivel(3);

        // With only favourites enabled, the level tiers are ignored; the grade is averaged over
        // favourites alone and reported under the favourites tab label, with 0 returned when no
        // verb is a favourite.
        if (prefManager.getSoloFavoritos()) {
            for (int n = 0; n < verbos.size(); n++) {
                if (verbos.get(n).getFavorito()) {
                    notaTotal += verbos.get(n).getNota();
                }
            }
            nivelActual = contexto.getResources().getString(R.string.tab_favoritos);
            totalNivel = getCountFavoritos();
            // Integer division truncates: favourites graded 100, 50 and 0 give 150 / 3 = 50, and
            // grades 100, 100 and 50 give 250 / 3 = 83.
            return nivelActual + ";" + ((totalNivel == 0) ? 0 : notaTotal / totalNivel);
        }
        else if (getVerbosSuperadosPorNivel(2) > (verbosIntermedio * prefManager.getNotaNivelSuperado() / 100)) {
                // Reached when the number of verbs graded 100 among levels up to 2 exceeds the
                // threshold share of verbosIntermedio; with 80 such verbs and a threshold of 75
                // the bar is 80 * 75 / 100 = 60, so 61 or more select the advanced tier. This test
                // runs first, so it wins when both tiers would qualify.
                nivelActual = contexto.getResources().getString(R.string.tab_avanzado);
                totalNivel = verbosAvanzado;
                for (int n = 0; n < verbos.size(); n++) {
                    if (verbos.get(n).getNivel() <= 3) {
                        notaTotal += verbos.get(n).getNota();
                    }
                }
            }
        else if (getVerbosSuperadosPorNivel(1) > (verbosBasico * prefManager.getNotaNivelSuperado() / 100)) {
                // Reached only when the advanced test fails and more verbs of level 1 or below are
                // at 100 than the threshold share of verbosBasico; the strict > means that hitting
                // the bar exactly is not enough, so 60 verbs at a threshold of 50 need 31, not 30.
                nivelActual = contexto.getResources().getString(R.string.tab_intermedio);
                totalNivel = verbosIntermedio;
                for (int n = 0; n < verbos.size(); n++) {
                    if (verbos.get(n).getNivel() <= 2) {
                        notaTotal += verbos.get(n).getNota();
                    }
                }
            }
        else {
                // Fallback tier; the average covers only verbs of level 1 or below.
                nivelActual = contexto.getResources().getString(R.string.tab_basico);
                totalNivel = verbosBasico;
                for (int n = 0; n < verbos.size(); n++) {
                    if (verbos.get(n).getNivel() <= 1) {
                        notaTotal += verbos.get(n).getNota();
                    }
                }
            }
        // Integer division, so the reported average is truncated rather than rounded; the
        // denominator is the cumulative count of the chosen tier, the same set of verbs whose
        // grades were summed.
        return nivelActual + ";" + notaTotal / totalNivel;
    }

    /**
     * Counts verbs at or below nivel whose grade is exactly 100; the cut-off is cumulative like
     * getCountPorNivel, so passing 2 also counts level-1 verbs.
     */
    public Integer getVerbosSuperadosPorNivel(Integer nivel) {
        Integer cantidadSuperadas = 0;

        for (int n = 0; n < verbos.size(); n++) {
            if (verbos.get(n).getNivel() <= nivel) {
                // Only a full 100 counts as passed; a grade of 99 counts the same as 0 here.
                if (verbos.get(n).getNota() == 100) {
                    cantidadSuperadas++;
                }
            }
        }
        return cantidadSuperadas;
    }
}
