/*
 * Fills one correction card per test question, showing the question number, the verb's three
 * correct forms and, for each form the user had to type, their answer with an on/off toggle for
 * whether it was judged right. The list and context passed to the constructor are the only state,
 * and getView reads the list again on every call. Recycled rows are reset field by field, so they
 * never keep another question's answers.
 */
package com.belvinex.irregularverbs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.List;

public class ListTestCorrectionAdapter extends BaseAdapter {

    /**
     * Holds the list given to the constructor, so getCount and getView follow its current size and
     * contents.
     */
    private List<TestQuestion> questionsList;
    private Context contexto;

    public ListTestCorrectionAdapter(List<TestQuestion> q, Context con) {
        questionsList = q;
        contexto = con;
    }

    @Override
    public int getCount() {
        return questionsList.size();
    }

    @Override
    public Object getItem(int position) {
        return questionsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so row ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // The card label counts from 1, so position 0 shows "1".
        Integer nota_pregunta = position + 1;

        // A new card is inflated only when the list view offers no recycled row to reuse.
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) contexto.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.card_verbo_correccion, null);
        }

        TextView txtProgressNivel = (TextView) v.findViewById(R.id.txtProgressNivel);
        TextView txtINF = (TextView) v.findViewById(R.id.txtINF);
        TextView txtPAS = (TextView) v.findViewById(R.id.txtPAS);
        TextView txtPAR = (TextView) v.findViewById(R.id.txtPAR);
        TextView txtRespINF = (TextView) v.findViewById(R.id.txtRespINF);
        TextView txtRespPAS = (TextView) v.findViewById(R.id.txtRespPAS);
        TextView txtRespPAR = (TextView) v.findViewById(R.id.txtRespPAR);
        ToggleButton chkInf = (ToggleButton) v.findViewById(R.id.chk_OK_KO_INF);
        ToggleButton chkPas = (ToggleButton) v.findViewById(R.id.chk_OK_KO_PAS);
        ToggleButton chkPar = (ToggleButton) v.findViewById(R.id.chk_OK_KO_PAR);

        txtProgressNivel.setText(nota_pregunta.toString());
        txtINF.setText(questionsList.get(position).getVerbo().getInfinitivo());
        txtPAS.setText(questionsList.get(position).getVerbo().getPasado());
        txtPAR.setText(questionsList.get(position).getVerbo().getParticipio());

        // Both branches set visibility and text because a reused card may still show the state of
        // a different question. A locked form shows no answer and hides its toggle, but leaves the
        // toggle's checked state untouched.
        if (questionsList.get(position).getFixedINF()) {
            txtRespINF.setText("");
            chkInf.setVisibility(View.INVISIBLE);
        } else {
            chkInf.setVisibility(View.VISIBLE);
            // The toggle is on when getOK_INF judges the typed infinitive correct.
            chkInf.setChecked(questionsList.get(position).getOK_INF());
            txtRespINF.setText(questionsList.get(position).getRespuestaINF());
        }
        if (questionsList.get(position).getFixedPAS()) {
            txtRespPAS.setText("");
            chkPas.setVisibility(View.INVISIBLE);
        } else {
            chkPas.setVisibility(View.VISIBLE);
            chkPas.setChecked(questionsList.get(position).getOK_PAS());
            txtRespPAS.setText(questionsList.get(position).getRespuestaPAS());
        }
        if (questionsList.get(position).getFixedPAR()) {
            txtRespPAR.setText("");
            chkPar.setVisibility(View.INVISIBLE);
        } else {
            chkPar.setVisibility(View.VISIBLE);
            chkPar.setChecked(questionsList.get(position).getOK_PAR());
            txtRespPAR.setText(questionsList.get(position).getRespuestaPAR());
        }

        return v;
    }
}
