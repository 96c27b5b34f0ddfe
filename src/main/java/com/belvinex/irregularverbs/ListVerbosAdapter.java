/*
 * Feeds a list view with one card per verb: a colour strip chosen by verb type, the three verb
 * forms, the translation, the score and a favourite toggle. The adapter is also the click listener
 * for every card. Tapping a form speaks the text held in its view tag through the speech engine
 * shared by MainActivity. Tapping the favourite toggle saves the change through DataVerbos and
 * asks MainActivity to reload its pages. View tags carry the data from getView to onClick, so
 * their format must match what onClick parses.
 */
package com.belvinex.irregularverbs;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.List;

public class ListVerbosAdapter extends BaseAdapter implements View.OnClickListener {

    private List<Verbo> verbosList;
    private DataVerbos dataVerbos;
    private Context contexto;
    private TextToSpeech tts;

    public ListVerbosAdapter(List<Verbo> v, DataVerbos dv, Context con) {
        verbosList = v;
        dataVerbos = dv;
        contexto = con;
        // The speech engine reference is copied once here, so this adapter never sees a later
        // replacement of MainActivity.tts. A null engine is handled in onClick.
        tts = MainActivity.tts;
    }

    @Override
    public int getCount() {
        return verbosList.size();
    }

    @Override
    public Object getItem(int position) {
        return verbosList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, so every view, colour, tag and listener below is set
        // again on each call to avoid showing the previous verb's state.
        View v = convertView;

        if (v == null) {
            LayoutInflater vi = (LayoutInflater) contexto.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.card_verbo, null);
        }

        TextView txtTipo = (TextView) v.findViewById(R.id.txtColorTipo);

        // Types 0 to 8 each have their own colour; any other value gets the type 0 colour.
        switch (verbosList.get(position).getTipo()) {
            case 0:
                txtTipo.setBackgroundColor(contexto.getResources().getColor(R.color.colorFondoTipo0));
                break;
            case 1:
                txtTipo.setBackgroundColor(contexto.getResources().getColor(R.color.colorFondoTipo1));
                break;
            case 2:
                txtTipo.setBackgroundColor(contexto.getResources().getColor(R.color.colorFondoTipo2));
                break;
            case 3:
                txtTipo.setBackgroundColor(contexto.getResources().getColor(R.color.colorFondoTipo3));
                break;
            case 4:
                txtTipo.setBackgroundColor(contexto.getResources().getColor(R.color.colorFondoTipo4));
                break;
            case 5:
                txtTipo.setBackgroundColor(contexto.getResources().getColor(R.color.colorFondoTipo5));
                break;
            case 6:
                txtTipo.setBackgroundColor(contexto.getResources().getColor(R.color.colorFondoTipo6));
                break;
            case 7:
                txtTipo.setBackgroundColor(contexto.getResources().getColor(R.color.colorFondoTipo7));
                break;
            case 8:
                txtTipo.setBackgroundColor(contexto.getResources().getColor(R.color.colorFondoTipo8));
                break;
            default:
                txtTipo.setBackgroundColor(contexto.getResources().getColor(R.color.colorFondoTipo0));
                break;
        }
        TextView txtProgressNivel = (TextView) v.findViewById(R.id.txtProgressNivel);
        TextView txtProgressNota = (TextView) v.findViewById(R.id.txtProgressNota);
        TextView txtRespuesta = (TextView) v.findViewById(R.id.txtRespuesta);
        TextView txtTraduccion = (TextView) v.findViewById(R.id.txtTraduccion);
        ProgressBar progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        ToggleButton chkFavorito = (ToggleButton) v.findViewById(R.id.chkFavorito);

        txtProgressNivel.setText(verbosList.get(position).getInfinitivo());
        txtProgressNivel.setTag(verbosList.get(position).getInfinitivo());
        txtProgressNivel.setOnClickListener(this);

        txtProgressNota.setText(verbosList.get(position).getPasado());
        // A past form of "Read" is tagged as "Red", so the speech engine is given that spelling
        // while the card still shows "Read".
        if (verbosList.get(position).getPasado().equals("Read"))
            txtProgressNota.setTag("Red");
        else
            txtProgressNota.setTag(verbosList.get(position).getPasado());
        txtProgressNota.setOnClickListener(this);

        txtRespuesta.setText(verbosList.get(position).getParticipio());
        if (verbosList.get(position).getParticipio().equals("Read"))
            txtRespuesta.setTag("Red");
        else
            txtRespuesta.setTag(verbosList.get(position).getParticipio());
        txtRespuesta.setOnClickListener(this);
        txtTraduccion.setText(verbosList.get(position).getTraduccion(MainActivity.prefManager.getLenguajeTraduccion()));
        txtTraduccion.setTag(verbosList.get(position).getTraduccion(MainActivity.prefManager.getLenguajeTraduccion()));
        // intValue drops any fraction of the score before it reaches the bar.
        progressBar.setProgress(verbosList.get(position).getNota().intValue());
        chkFavorito.setChecked(verbosList.get(position).getFavorito());
        // The favourite tag has the form "chkFavorito_<index>", for example "chkFavorito_12",
        // which onClick splits on the underscore to get back the verb index.
        chkFavorito.setTag("chkFavorito_" + verbosList.get(position).getIndice().toString());
        chkFavorito.setOnClickListener(this);

        return v;
    }

    @Override
    public void onClick(View viewButton) {
        String TAG = "";
        String verbo = "";
        Integer indice = 0;
        Boolean favorito = false;

        TAG = viewButton.getTag().toString();

        // An empty tag is ignored. Otherwise the part before the first underscore decides the
        // action. "chkFavorito" means the toggle, whose new checked state is stored for the index
        // after the underscore. Anything else is the text to speak, and any speech still queued is
        // flushed.
        if (!TAG.isEmpty()) {
            verbo = TAG.split("_")[0];
            if (verbo.equals("chkFavorito")) {
                indice = Integer.parseInt(TAG.split("_")[1]);
                favorito = ((ToggleButton) viewButton).isChecked();
                dataVerbos.setFavorito(indice, favorito);
                MainActivity.reloadPages(true);
            } else {
                // If the shared engine was null when the adapter was built, speak throws and the
                // tap only logs a message.
                try {
                    tts.speak(verbo, TextToSpeech.QUEUE_FLUSH, null);
                } catch (Exception e) {
                    Log.d("TTS", "TTS is NULL");
                }
            }
        }
        Log.d("Sample", "Clicked on tag: " + viewButton.getTag());
    }

}
